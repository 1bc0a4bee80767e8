package app.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

/** A byte string over a buffer's segments equals its flat bytes, reads across segment ends and writes back. */
public class SegmentedByteStringTest {
    @Test
    public void segmentedStringEqualsItsFlatBytes() {
        byte[] flat = new byte[10000];
        for (int i = 0; i < flat.length; i++) {
            flat[i] = (byte) (i * 7);
        }
        Buffer buffer = new Buffer().write(flat);
        SegmentedByteString segmented = new SegmentedByteString(buffer, 9000);
        ByteString expected = ByteString.of(flat, 0, 9000);
        assertEquals(9000, segmented.size());
        assertEquals(expected, segmented);
        assertEquals(segmented, expected);
        assertEquals(expected.hashCode(), segmented.hashCode());
        assertEquals(flat[8193], segmented.getByte(8193));
        assertEquals(expected.substring(8190, 8200), segmented.substring(8190, 8200));
        assertArrayEquals(expected.toByteArray(), segmented.toByteArray());
        assertTrue(segmented.rangeEquals(8000, flat, 8000, 1000));
        assertFalse(segmented.rangeEquals(8500, flat, 8500, 1000));
        Buffer copy = new Buffer();
        segmented.writeTo(copy);
        assertEquals(expected, copy.readByteString());
        assertEquals(ByteString.of((byte) 2, (byte) 1), new SegmentedByteString(new Buffer().write(new byte[] {1, 2}), 2).reverse());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void byteOutsideTheStringThrows() {
        new SegmentedByteString(new Buffer().write(new byte[] {1, 2}), 2).getByte(2);
    }

    @Test
    public void byteUtilChecksRangesAndReversesBytes() {
        assertEquals(0x44332211, ByteUtil.reverseBytesInt(0x11223344));
        assertEquals((short) 0x0201, ByteUtil.reverseBytesShort((short) 0x0102));
        try {
            ByteUtil.checkOffsetAndCount(10, 8, 3);
            throw new AssertionError();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
