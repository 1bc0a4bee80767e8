/*
 * Checks that SegmentedByteString, built from an okio Buffer and a byte count, behaves like a flat
 * ByteString of the same leading bytes. The data is long enough to span okio's 8192-byte segments,
 * so reads, slices, hashes and searches cross segment ends. It also checks ByteUtil's byte
 * reversal and range check.
 */
package app.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

/** A byte string over a buffer's segments equals its flat bytes, reads across segment ends and writes back. */
public class SegmentedByteStringTest {
    @Test
    public void segmentedStringEqualsItsFlatBytes() {
        byte[] flat = new byte[10000];
        for (int i = 0; i < flat.length; i++) {
            // i * 7 cut to a byte gives a repeating, non-constant pattern, so a read from the
            // wrong offset shows up as a mismatch.
            flat[i] = (byte) (i * 7);
        }
        Buffer buffer = new Buffer().write(flat);
        // Only the first 9000 of the 10000 buffered bytes belong to the string. The rest must be
        // ignored.
        SegmentedByteString segmented = new SegmentedByteString(buffer, 9000);
        ByteString expected = ByteString.of(flat, 0, 9000);
        assertEquals(9000, segmented.size());
        assertEquals(expected, segmented);
        // Equality is checked both ways, and the hash codes must agree.
        assertEquals(segmented, expected);
        assertEquals(expected.hashCode(), segmented.hashCode());
        // Index 8193 lies in the second segment, just past the first segment's 8192 bytes.
        assertEquals(flat[8193], segmented.getByte(8193));
        assertEquals(expected.substring(8190, 8200), segmented.substring(8190, 8200));
        assertArrayEquals(expected.toByteArray(), segmented.toByteArray());
        // 8000 plus 1000 stays within the size of 9000, so the range matches. 8500 plus 1000 runs
        // past 9000, so it must not.
        assertTrue(segmented.rangeEquals(8000, flat, 8000, 1000));
        assertFalse(segmented.rangeEquals(8500, flat, 8500, 1000));
        Buffer copy = new Buffer();
        segmented.writeTo(copy);
        assertEquals(expected, copy.readByteString());
        assertEquals(ByteString.of((byte) 2, (byte) 1), new SegmentedByteString(new Buffer().write(new byte[] {1, 2}), 2).reverse());
    }

    /** The calls okio's ByteString answers itself agree with a flat string of the same bytes (UTF-8 text over four segments). */
    @Test
    public void okiosOwnCallsAgreeWithTheFlatBytes() throws IOException {
        StringBuilder text = new StringBuilder();
        // The euro sign and é take more than one byte in UTF-8, so some characters straddle
        // segment ends and decoding must join them.
        for (int i = 0; text.length() < 22000; i++) {
            text.append("Beitrag ").append(i).append(" \u20ac \u00e9t\u00e9; ");
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        ByteString flat = ByteString.of(bytes);
        // 1000 zero bytes after the text stay in the buffer but outside the string's length, and
        // no result may include them.
        SegmentedByteString segmented = new SegmentedByteString(new Buffer().write(bytes).write(new byte[1000]), bytes.length);
        assertEquals(text.toString(), segmented.string(StandardCharsets.UTF_8));
        assertEquals(flat.base64Url(), segmented.base64Url());
        assertEquals(flat.md5(), segmented.md5());
        assertEquals(flat.sha256(), segmented.sha256());
        assertEquals(flat.hmacSha256(ByteString.encodeUtf8("key")), segmented.hmacSha256(ByteString.encodeUtf8("key")));
        ByteString needle = flat.substring(9000, 9012);
        assertEquals(flat.indexOf(needle, 8000), segmented.indexOf(needle, 8000));
        assertEquals(flat.lastIndexOf(needle), segmented.lastIndexOf(needle));
        assertEquals(flat.asByteBuffer(), segmented.asByteBuffer());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        segmented.write(out);
        assertArrayEquals(bytes, out.toByteArray());
        assertEquals(flat, new Buffer().write(segmented).readByteString());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void byteOutsideTheStringThrows() {
        // Index 2 equals the size of 2, which is the first index outside the string.
        new SegmentedByteString(new Buffer().write(new byte[] {1, 2}), 2).getByte(2);
    }

    @Test
    public void byteUtilChecksRangesAndReversesBytes() {
        // Reversing the byte order turns 0x11223344 into 0x44332211.
        assertEquals(0x44332211, ByteUtil.reverseBytesInt(0x11223344));
        assertEquals((short) 0x0201, ByteUtil.reverseBytesShort((short) 0x0102));
        try {
            // Offset 8 plus count 3 is 11, which exceeds a size of 10, so this must throw. The
            // AssertionError is reached only if it doesn't, and it is not caught below.
            ByteUtil.checkOffsetAndCount(10, 8, 3);
            throw new AssertionError();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
