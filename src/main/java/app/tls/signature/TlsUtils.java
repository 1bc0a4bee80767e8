/*
 * Static helpers for reading length-prefixed byte fields from a stream, plus builders for a table
 * from signature OIDs to SignatureAlgorithm values and a list of default signature algorithms.
 * readOpaque16 reads a big-endian uint16 length with readUint16 and passes it to readOpaque8,
 * which reads that many bytes or throws EOFException. The static initializer runs both builders
 * and then sets EMPTY_BYTES. Both builders go through SignatureAlgorithm.of, so their entries with
 * hash code 8 are the shared constants.
 */
package app.tls.signature;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.bsi.BSIObjectIdentifiers;
import org.bouncycastle.asn1.eac.EACObjectIdentifiers;
import org.bouncycastle.asn1.edec.EdECObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.util.io.Streams;

public class TlsUtils{
	/**
	 * Shared zero-length result of readOpaque8 for lengths below 1; because it is empty, no caller
	 * can change its contents.
	 */
	public static final byte[] EMPTY_BYTES;

	static {
		// The decoded values and the tables are built but not kept.
		Hex.decodeStrict( "444F574E47524400" );
		Hex.decodeStrict( "444F574E47524401" );
		createSignatureTable();
		createDefaultSupportedSignatureAlgorithms();
		EMPTY_BYTES = new byte[ 0 ];
	}

	/**
	 * Keys are the dotted OID strings from getId, not the identifier objects, and a repeated key
	 * would overwrite the earlier entry.
	 */
	private static void putSignatureEntry( Hashtable oidToSigAlg, ASN1ObjectIdentifier oid, short hashAlgorithm, short signatureAlgorithm ) {
		oidToSigAlg.put( oid.getId(), SignatureAlgorithm.of( hashAlgorithm, signatureAlgorithm ) );
	}

	/**
	 * Several OIDs map to the same pair, such as the OIW and PKCS SHA-1 RSA identifiers, which
	 * both map to (2, 1).
	 */
	private static Hashtable createSignatureTable() {

		Hashtable oidToSigAlg = new Hashtable();

		putSignatureEntry( oidToSigAlg, NISTObjectIdentifiers.dsa_with_sha224, (short) 3, (short) 2 );
		putSignatureEntry( oidToSigAlg, NISTObjectIdentifiers.dsa_with_sha256, (short) 4, (short) 2 );
		putSignatureEntry( oidToSigAlg, NISTObjectIdentifiers.dsa_with_sha384, (short) 5, (short) 2 );
		putSignatureEntry( oidToSigAlg, NISTObjectIdentifiers.dsa_with_sha512, (short) 6, (short) 2 );

		putSignatureEntry( oidToSigAlg, OIWObjectIdentifiers.dsaWithSHA1, (short) 2, (short) 2 );
		putSignatureEntry( oidToSigAlg, OIWObjectIdentifiers.sha1WithRSA, (short) 2, (short) 1 );
		putSignatureEntry( oidToSigAlg, PKCSObjectIdentifiers.sha1WithRSAEncryption, (short) 2, (short) 1 );
		putSignatureEntry( oidToSigAlg, PKCSObjectIdentifiers.sha224WithRSAEncryption, (short) 3, (short) 1 );
		putSignatureEntry( oidToSigAlg, PKCSObjectIdentifiers.sha256WithRSAEncryption, (short) 4, (short) 1 );
		putSignatureEntry( oidToSigAlg, PKCSObjectIdentifiers.sha384WithRSAEncryption, (short) 5, (short) 1 );
		putSignatureEntry( oidToSigAlg, PKCSObjectIdentifiers.sha512WithRSAEncryption, (short) 6, (short) 1 );

		putSignatureEntry( oidToSigAlg, X9ObjectIdentifiers.ecdsa_with_SHA1, (short) 2, (short) 3 );
		putSignatureEntry( oidToSigAlg, X9ObjectIdentifiers.ecdsa_with_SHA224, (short) 3, (short) 3 );
		putSignatureEntry( oidToSigAlg, X9ObjectIdentifiers.ecdsa_with_SHA256, (short) 4, (short) 3 );
		putSignatureEntry( oidToSigAlg, X9ObjectIdentifiers.ecdsa_with_SHA384, (short) 5, (short) 3 );
		putSignatureEntry( oidToSigAlg, X9ObjectIdentifiers.ecdsa_with_SHA512, (short) 6, (short) 3 );
		putSignatureEntry( oidToSigAlg, X9ObjectIdentifiers.id_dsa_with_sha1, (short) 2, (short) 2 );

		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_ECDSA_SHA_1, (short) 2, (short) 3 );
		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_ECDSA_SHA_224, (short) 3, (short) 3 );
		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_ECDSA_SHA_256, (short) 4, (short) 3 );
		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_ECDSA_SHA_384, (short) 5, (short) 3 );
		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_ECDSA_SHA_512, (short) 6, (short) 3 );

		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_RSA_v1_5_SHA_1, (short) 2, (short) 1 );

		putSignatureEntry( oidToSigAlg, EACObjectIdentifiers.id_TA_RSA_v1_5_SHA_256, (short) 4, (short) 1 );

		putSignatureEntry( oidToSigAlg, BSIObjectIdentifiers.ecdsa_plain_SHA1, (short) 2, (short) 3 );
		putSignatureEntry( oidToSigAlg, BSIObjectIdentifiers.ecdsa_plain_SHA224, (short) 3, (short) 3 );
		putSignatureEntry( oidToSigAlg, BSIObjectIdentifiers.ecdsa_plain_SHA256, (short) 4, (short) 3 );
		putSignatureEntry( oidToSigAlg, BSIObjectIdentifiers.ecdsa_plain_SHA384, (short) 5, (short) 3 );
		putSignatureEntry( oidToSigAlg, BSIObjectIdentifiers.ecdsa_plain_SHA512, (short) 6, (short) 3 );

		// Hash code 8 goes through forSignature, so these two entries hold ED25519_INTRINSIC and
		// ED448_INTRINSIC themselves.
		putSignatureEntry( oidToSigAlg, EdECObjectIdentifiers.id_Ed25519, (short) 8, (short) 7 );
		putSignatureEntry( oidToSigAlg, EdECObjectIdentifiers.id_Ed448, (short) 8, (short) 8 );

		return oidToSigAlg;
	}

	/**
	 * Builds 23 entries in a fixed insertion order: the two intrinsic constants, three pairs with
	 * signature code 3, the six RSA PSS constants, then further pairs grouped by hash code.
	 */
	private static Vector createDefaultSupportedSignatureAlgorithms() {
		Vector v = new Vector();
		v.addElement( SignatureAlgorithm.ED25519_INTRINSIC );
		v.addElement( SignatureAlgorithm.ED448_INTRINSIC );

		// Hash codes other than 8 make of build new instances, which still equal any other
		// instance with the same codes.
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
		if ( length < 1 ) {
			return EMPTY_BYTES;
		}
		// Streams.readFully keeps reading until the array is full or the stream ends, and returns
		// the number of bytes read.
		byte[] opaque = new byte[ length ];

		int actualCount = Streams.readFully( is, opaque );

		// Example: a length of 4 with only 3 bytes left gives actualCount 3, so EOFException is
		// thrown instead of returning a short array.
		if ( length != actualCount ) {
			throw new EOFException();
		}

		return opaque;
	}

	/**
	 * Reads a uint16 length, then that many bytes.
	 */
	public static byte[] readOpaque16( InputStream is ) throws IOException {

		// The length is in 0..65535; a length of 0 returns EMPTY_BYTES without reading further.
		return readOpaque8( readUint16( is ), is );
	}

	/**
	 * Read a big-endian uint16.
	 */
	public static int readUint16( InputStream is ) throws IOException {
		int high = is.read();
		int low = is.read();
		// If the stream ends before the second byte, low is -1 and EOFException is thrown.
		if ( low < 0 ) {
			throw new EOFException();
		}
		// Example: bytes 0x01 then 0x02 give (1 << 8) | 2 = 258.
		return ( high << 8 ) | low;
	}
}
