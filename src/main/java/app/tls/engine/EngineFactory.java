package app.tls.engine;

import k7.a_2;
import digest.d_2;
import digest.e_2;
import digest.f_2;
import digest.g_2;
import digest.h_2;

/**
 * Each method returns a new engine on every call; no instance is shared.
 */
final public class EngineFactory {

	public static a_2 createRsaEngine(){
		return new d_2();
	}

	public static a_2 createDsaEngine(){
		return new e_2();
	}

	public static a_2 createEcdsaEngine(){
		return new f_2();
	}

	public static a_2 createEd25519Engine(){
		return new g_2();
	}

	public static a_2 createEd448Engine(){
		return new h_2();
	}
}
