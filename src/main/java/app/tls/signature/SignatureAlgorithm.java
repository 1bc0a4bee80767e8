/*
 * Value type for a pair of uint8 codes, a hash code and a signature code, with shared constants
 * for pairs whose hash code is 8. of and forSignature return the matching constant where one
 * exists and a new instance otherwise. equals and hashCode compare both codes, so a new instance
 * equals the constant with the same codes. toString renders the two codes through Bouncy Castle's
 * TLS text lookups.
 */
package app.tls.signature;

public class SignatureAlgorithm {

	public static final SignatureAlgorithm ED25519_INTRINSIC = new SignatureAlgorithm((short) 8, (short) 7 );
	public static final SignatureAlgorithm ED448_INTRINSIC = new SignatureAlgorithm((short) 8, (short) 8 );

	public static final SignatureAlgorithm RSA_PSS_SHA256 = new SignatureAlgorithm((short) 8, (short) 4 );
	public static final SignatureAlgorithm RSA_PSS_SHA384 = new SignatureAlgorithm((short) 8, (short) 5 );
	public static final SignatureAlgorithm RSA_PSS_SHA512 = new SignatureAlgorithm((short) 8, (short) 6 );
	public static final SignatureAlgorithm RSA_PSS_PSS_SHA256 = new SignatureAlgorithm((short) 8, (short) 9 );
	public static final SignatureAlgorithm RSA_PSS_PSS_SHA384 = new SignatureAlgorithm((short) 8, (short) 10 );
	public static final SignatureAlgorithm RSA_PSS_PSS_SHA512 = new SignatureAlgorithm((short) 8, (short) 11 );


	/**
	 * @param hash     The hash algorithm.
	 * @param signature The signature algorithm.
	 */
	public static SignatureAlgorithm of( short hash, short signature ) {
		// For hash 8, the shared instance for the signature is reused where one exists.
		if (hash != 8) {
			// Example: of(4, 3) builds a new instance on each call, while of(8, 7) returns
			// ED25519_INTRINSIC.
			return new SignatureAlgorithm( hash, signature );
		} else {
			return forSignature( signature );
		}
	}

	/**
	 * Always uses hash code 8; signature codes 4 to 11 map to the constants above.
	 */
	public static SignatureAlgorithm forSignature( short signature ) {

		switch ( signature ) {
			case 7:
				return SignatureAlgorithm.ED25519_INTRINSIC;
			case 8:
				return SignatureAlgorithm.ED448_INTRINSIC;
			case 4:
				return SignatureAlgorithm.RSA_PSS_SHA256;
			case 5:
				return SignatureAlgorithm.RSA_PSS_SHA384;
			case 6:
				return SignatureAlgorithm.RSA_PSS_SHA512;
			case 9:
				return SignatureAlgorithm.RSA_PSS_PSS_SHA256;
			case 10:
				return SignatureAlgorithm.RSA_PSS_PSS_SHA384;
			case 11:
				return SignatureAlgorithm.RSA_PSS_PSS_SHA512;
			default:
				// Other codes get a fresh instance, whose constructor rejects values outside
				// 0..255.
				return new SignatureAlgorithm((short) 8, signature );
		}
	}

	protected final short hashAlgorithm;
	protected final short signatureAlgorithm;

	public SignatureAlgorithm(short hash, short signature ) {

		// Masking with 0xFF keeps only the low byte, so the check fails for any value outside
		// 0..255: 256 masks to 0 and -1 masks to 255, and both throw.
		if ( ( hash & 0xFF ) != hash) {
			throw new IllegalArgumentException( "'hash' should be a uint8" );
		}
		if ( ( signature & 0xFF ) != signature) {
			throw new IllegalArgumentException( "'signature' should be a uint8" );
		}

		this.hashAlgorithm = hash;
		this.signatureAlgorithm = signature;
	}

	public short getHashAlgorithm() {
		return this.hashAlgorithm;
	}

	public short getSignatureAlgorithm() {
		return this.signatureAlgorithm;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( !( obj instanceof SignatureAlgorithm ) ) {
			return false;
		}
		SignatureAlgorithm sa = (SignatureAlgorithm) obj;

		// Identity is not required: two separate instances with equal codes are equal.
		return sa.getHashAlgorithm() == getHashAlgorithm() && sa.getSignatureAlgorithm() == getSignatureAlgorithm();
	}

	@Override
	public int hashCode() {
		// Both codes fit in 8 bits, so they land in separate bit ranges; for example (4, 1) gives
		// 0x40001, which is 262145.
		return ( getHashAlgorithm() << 16 ) | getSignatureAlgorithm();
	}

	@Override
	public String toString() {
		return "{" + org.bouncycastle.tls.HashAlgorithm.getText( hashAlgorithm )  + ","
				   + org.bouncycastle.tls.SignatureAlgorithm.getText( signatureAlgorithm ) + "}";
	}
}
