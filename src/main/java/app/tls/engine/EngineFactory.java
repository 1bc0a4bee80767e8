/*
 * Static factories that return a new Digest instance on every call, so callers never share hash
 * state; SHA-384 and SHA-512 come from the d6 classes, the rest from Bouncy Castle.
 */
package app.tls.engine;

import d6.SHA384Digest;
import d6.SHA512Digest;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

final public class EngineFactory {

	public static Digest createSHA1(){
		return new SHA1Digest();
	}

	public static Digest createSHA224(){
		return new SHA224Digest();
	}

	public static Digest createSHA256(){
		return new SHA256Digest();
	}

	public static Digest createSHA384(){
		return new SHA384Digest();
	}

	public static Digest createSHA512(){
		return new SHA512Digest();
	}
}
