/*
 * Checks the SHA384Digest, SHA512Digest and SHAKEDigest classes against fixed hex results for
 * "abc", that a digest can be reused after doFinal, that SHAKE rejects an unsupported size, and
 * how CollectionToArray fills an array.
 */
package d6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/** SHA-384, SHA-512 and SHAKE of "abc" against the published test vectors; the collection-to-array helper. */
public class DigestsTest {
    /**
     * Hashes the ASCII bytes of "abc" into an output sized by getDigestSize and returns it as
     * lowercase hex.
     */
    private static String hash(Digest d) {
        byte[] in = "abc".getBytes(StandardCharsets.US_ASCII);
        d.update(in, 0, in.length);
        byte[] out = new byte[d.getDigestSize()];
        d.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    @Test
    public void hashesMatchPublishedVectors() {
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed"
                + "8086072ba1e7cc2358baeca134c825a7", hash(new SHA384Digest()));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", hash(new SHA512Digest()));
        // SHAKE 128 gives 64 hex characters, 32 bytes, and SHAKE 256 gives 128, 64 bytes.
        assertEquals("5881092dd818bf5cf8a3ddb793fbcba74097d5c526a6d35f97b83351940f2cc8", hash(new SHAKEDigest(128)));
        assertEquals("483366601360a8771c6863080cc4114d8db44530f8f1e1ee4f94ea37e78b5739"
                + "d5a15bef186a5386c75744c0527e1faa9f8726e462a12a4feb06bd8801e751e4", hash(new SHAKEDigest(256)));
    }

    @Test
    public void digestResetsAfterDoFinalForTheNextMessage() {
        SHA512Digest d = new SHA512Digest();
        // Hashing twice with one instance must match, which holds only if doFinal resets the
        // state.
        assertEquals(hash(d), hash(d));
        SHAKEDigest shake = new SHAKEDigest(256);
        assertEquals(hash(shake), hash(shake));
    }

    @Test(expected = IllegalArgumentException.class)
    public void shakeRejectsOtherBitLengths() {
        // 224 is not an accepted SHAKE size, so construction throws.
        new SHAKEDigest(224);
    }

    @Test
    public void collectionToArrayReusesALargeEnoughArrayAndMarksTheEnd() {
        List<Object> list = Arrays.asList("a", "b");
        assertArrayEquals(new Object[] {"a", "b"}, CollectionToArray.toArray(list));
        // A three-slot target for a two-element list is returned as is, with slot 2 set to null
        // after the last element.
        Object[] target = {"x", "x", "x"};
        assertSame(target, CollectionToArray.toArray(list, target));
        assertArrayEquals(new Object[] {"a", "b", null}, target);
    }
}
