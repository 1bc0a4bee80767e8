package app.tls.signature;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import p8.f_2;

import x6.o_2;

public class TlsUtils{
	public static final byte[] EMPTY_BYTES;

	static {
		// The decoded values and the tables are built but not kept.
		f_2.a( "444F574E47524400" );
		f_2.a( "444F574E47524401" );
		createSignatureTable();
		createDefaultSupportedSignatureAlgorithms();
		// EMPTY_BYTES is assigned last, so code run from the calls above would still read null
		// here.
		EMPTY_BYTES = new byte[ 0 ];
	}

	/**
	 * Hashtable.put replaces, so an oid key put twice keeps the later pair. For hash 8, of returns
	 * the shared constants.
	 */
	private static void putSignatureEntry( Hashtable oidToSigAlg, o_2 oid, short hashAlgorithm, short signatureAlgorithm ) {
		oidToSigAlg.put( oid.y(), SignatureAlgorithm.of( hashAlgorithm, signatureAlgorithm ) );
	}

	private static Hashtable createSignatureTable() {

		Hashtable oidToSigAlg = new Hashtable();

		putSignatureEntry( oidToSigAlg, d7.a_2.m, (short) 3, (short) 2 );
		putSignatureEntry( oidToSigAlg, d7.a_2.n, (short) 4, (short) 2 );
		putSignatureEntry( oidToSigAlg, d7.a_2.o, (short) 5, (short) 2 );
		putSignatureEntry( oidToSigAlg, d7.a_2.p, (short) 6, (short) 2 );

		putSignatureEntry( oidToSigAlg, e7.a_2.b, (short) 2, (short) 2 );
		putSignatureEntry( oidToSigAlg, e7.a_2.c, (short) 2, (short) 1 );
		putSignatureEntry( oidToSigAlg, f7.a_2.c, (short) 2, (short) 1 );
		putSignatureEntry( oidToSigAlg, f7.a_2.g, (short) 3, (short) 1 );
		putSignatureEntry( oidToSigAlg, f7.a_2.d, (short) 4, (short) 1 );
		putSignatureEntry( oidToSigAlg, f7.a_2.e, (short) 5, (short) 1 );
		putSignatureEntry( oidToSigAlg, f7.a_2.f, (short) 6, (short) 1 );

		putSignatureEntry( oidToSigAlg, j7.a_2.e, (short) 2, (short) 3 );
		putSignatureEntry( oidToSigAlg, j7.a_2.i, (short) 3, (short) 3 );
		putSignatureEntry( oidToSigAlg, j7.a_2.j, (short) 4, (short) 3 );
		putSignatureEntry( oidToSigAlg, j7.a_2.k, (short) 5, (short) 3 );
		putSignatureEntry( oidToSigAlg, j7.a_2.l, (short) 6, (short) 3 );
		putSignatureEntry( oidToSigAlg, j7.a_2.p, (short) 2, (short) 2 );

		putSignatureEntry( oidToSigAlg, a7.a_2.k, (short) 2, (short) 3 );
		putSignatureEntry( oidToSigAlg, a7.a_2.l, (short) 3, (short) 3 );
		putSignatureEntry( oidToSigAlg, a7.a_2.m, (short) 4, (short) 3 );
		putSignatureEntry( oidToSigAlg, a7.a_2.n, (short) 5, (short) 3 );
		putSignatureEntry( oidToSigAlg, a7.a_2.o, (short) 6, (short) 3 );

		putSignatureEntry( oidToSigAlg, a7.a_2.h, (short) 2, (short) 1 );

		putSignatureEntry( oidToSigAlg, a7.a_2.i, (short) 4, (short) 1 );

		putSignatureEntry( oidToSigAlg, z6.a_2.d, (short) 2, (short) 3 );
		putSignatureEntry( oidToSigAlg, z6.a_2.e, (short) 3, (short) 3 );
		putSignatureEntry( oidToSigAlg, z6.a_2.f, (short) 4, (short) 3 );
		putSignatureEntry( oidToSigAlg, z6.a_2.g, (short) 5, (short) 3 );
		putSignatureEntry( oidToSigAlg, z6.a_2.h, (short) 6, (short) 3 );

		// Hash 8 with signatures 7 and 8 resolves to ED25519_INTRINSIC and ED448_INTRINSIC.
		putSignatureEntry( oidToSigAlg, b7.a_2.b, (short) 8, (short) 7 );
		putSignatureEntry( oidToSigAlg, b7.a_2.c, (short) 8, (short) 8 );

		return oidToSigAlg;
	}

	/**
	 * Vector keeps insertion order, so the list comes out in this order, with the hash 2 pairs
	 * last.
	 */
	private static Vector createDefaultSupportedSignatureAlgorithms() {
		Vector v = new Vector();
		v.addElement( SignatureAlgorithm.ED25519_INTRINSIC );
		v.addElement( SignatureAlgorithm.ED448_INTRINSIC );

		v.addElement( SignatureAlgorithm.of( (short) 4, (short) 3 ) );
		v.addElement( SignatureAlgorithm.of( (short) 5, (short) 3 ) );
		v.addElement( SignatureAlgorithm.of( (short) 6, (short) 3 ) );

		v.addElement( SignatureAlgorithm.RSA_PSS_SHA256 );
		v.addElement( SignatureAlgorithm.RSA_PSS_SHA384 );
		v.addElement( SignatureAlgorithm.RSA_PSS_SHA512 );
		v.addElement( SignatureAlgorithm.RSA_PSS_PSS_SHA256 );
		v.addElement( SignatureAlgorithm.RSA_PSS_PSS_SHA384 );
		v.addElement( SignatureAlgorithm.RSA_PSS_PSS_SHA512 );

		v.addElement( SignatureAlgorithm.of( (short) 4, (short) 1 ) );
		v.addElement( SignatureAlgorithm.of( (short) 5, (short) 1 ) );
		v.addElement( SignatureAlgorithm.of( (short) 6, (short) 1 ) );

		v.addElement( SignatureAlgorithm.of( (short) 4, (short) 2 ) );
		v.addElement( SignatureAlgorithm.of( (short) 5, (short) 2 ) );
		v.addElement( SignatureAlgorithm.of( (short) 6, (short) 2 ) );

		v.addElement( SignatureAlgorithm.of( (short) 3, (short) 3 ) );
		v.addElement( SignatureAlgorithm.of( (short) 3, (short) 1 ) );
		v.addElement( SignatureAlgorithm.of( (short) 3, (short) 2 ) );

		v.addElement( SignatureAlgorithm.of( (short) 2, (short) 3 ) );
		v.addElement( SignatureAlgorithm.of( (short) 2, (short) 1 ) );
		v.addElement( SignatureAlgorithm.of( (short) 2, (short) 2 ) );
		return v;
	}

	/**
	 * Reads exactly length bytes; a length below 1 gives an empty array.
	 */
	public static byte[] readOpaque8( int length, InputStream is ) throws IOException {
		// Zero and negative lengths all return the one EMPTY_BYTES array, and nothing is read from
		// the stream.
		if ( length < 1 ) {
			return EMPTY_BYTES;
		}
		byte[] opaque = new byte[ length ];

		int actualCount = q8.a_2.c( is, opaque );

		// A short read means the stream ended early. The partial bytes are dropped and
		// EOFException is thrown.
		if ( length != actualCount ) {
			throw new EOFException();
		}

		return opaque;
	}

	/**
	 * Reads a uint16 length, then that many bytes.
	 */
	public static byte[] readOpaque16( InputStream is ) throws IOException {

		// The length is 0 to 65535. A length of 0 returns EMPTY_BYTES without reading.
		return readOpaque8( readUint16( is ), is );
	}

	/**
	 * Read a big-endian uint16.
	 */
	public static int readUint16( InputStream is ) throws IOException {
		// The high byte comes first: bytes 0x01 then 0x02 give 258.
		int i1 = is.read();
		int i2 = is.read();
		if ( i2 < 0 ) {
			throw new EOFException();
		}
		return ( i1 << 8 ) | i2;
	}
}
