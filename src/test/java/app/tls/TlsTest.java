/*
 * Tests TLS helpers on byte streams: readOpaque16 reads a two-byte length and then that many
 * bytes, readUint16 reads two bytes high byte first, and both throw EOFException on short input.
 * SignatureAlgorithm.of returns a shared constant for some pairs, compares by value, prints names
 * with codes and rejects values above the uint8 range. EngineFactory's digests report the expected
 * names and size.
 */
package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

import app.tls.engine.EngineFactory;
import app.tls.signature.SignatureAlgorithm;
import app.tls.signature.TlsUtils;

/** TLS read helpers read a crafted stream and fail on a short one; signature/hash pairs; digest factory. */
public class TlsTest {
    @Test
    public void readOpaque16ReadsLengthThenBytes() throws IOException {
        // Length bytes 0 and 3 give 3, so 7, 8 and 9 are read and 10 stays in the stream.
        byte[] data = TlsUtils.readOpaque16(new ByteArrayInputStream(new byte[] {0, 3, 7, 8, 9, 10}));
        assertArrayEquals(new byte[] {7, 8, 9}, data);
        // Bytes 1 and 2 read high byte first give 1 * 256 + 2 = 258.
        assertEquals(258, TlsUtils.readUint16(new ByteArrayInputStream(new byte[] {1, 2})));
    }

    @Test
    public void shortStreamsThrowEof() throws IOException {
        try {
            // The length says 4 but only two bytes follow.
            TlsUtils.readOpaque16(new ByteArrayInputStream(new byte[] {0, 4, 1, 2}));
            fail();
        } catch (EOFException expected) {
        }
        try {
            // One byte is not enough for a uint16.
            TlsUtils.readUint16(new ByteArrayInputStream(new byte[] {1}));
            fail();
        } catch (EOFException expected) {
        }
    }

    @Test
    public void signatureAlgorithmSharesIntrinsicInstancesAndChecksUint8() {
        // The pair (8, 7) comes back as the ED25519_INTRINSIC constant itself, not an equal new
        // object.
        assertSame(SignatureAlgorithm.ED25519_INTRINSIC, SignatureAlgorithm.of((short) 8, (short) 7));
        // Two instances with the same hash and signature values are equal whether built by of or
        // by the constructor.
        assertEquals(SignatureAlgorithm.of((short) 4, (short) 1), new SignatureAlgorithm((short) 4, (short) 1));
        assertEquals("{sha256(4),rsa(1)}", SignatureAlgorithm.of((short) 4, (short) 1).toString());
        try {
            // 256 is one past the uint8 maximum of 255, so the constructor rejects it.
            new SignatureAlgorithm((short) 256, (short) 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void engineFactoryMakesNewDigests() {
        assertEquals("SHA-1", EngineFactory.createSHA1().getAlgorithmName());
        assertEquals("SHA-256", EngineFactory.createSHA256().getAlgorithmName());
        assertEquals("SHA-384", EngineFactory.createSHA384().getAlgorithmName());
        // SHA-512 yields 512 bits, that is 64 bytes.
        assertEquals(64, EngineFactory.createSHA512().getDigestSize());
    }
}
