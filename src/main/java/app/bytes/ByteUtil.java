package app.bytes;

import java.nio.charset.Charset;

final class ByteUtil {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static boolean arrayRangeEquals(
      byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      if (a[i + aOffset] != b[i + bOffset]) return false;
    }
    return true;
  }

  public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
    // (offset | count) is negative when either argument is. Comparing arrayLength - offset avoids
    // overflowing offset + count.
    if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
    }
  }

  /**
   * Throws {@code t} even when it is a checked exception that the caller does not declare.
   */
  public static void sneakyRethrow(Throwable t) {
    throwSneaky(t);
  }

  // causes javac compiler to type the thrown exception as runtime exception
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void throwSneaky(Throwable t) throws T {
    // The cast is erased, so no runtime check occurs and callers need not declare checked
    // exceptions.
    throw (T) t;
  }

  public static int reverseBytesInt(int i) {
    // 0x11223344 becomes 0x44332211. Using >>> keeps the top byte from being sign-extended.
    return (i & 0xff) << 24
        | (i & 0xff00) << 8
        | (i & 0xff0000) >>> 8
        | (i & 0xff000000) >>> 24;
  }

  public static short reverseBytesShort(short s) {
    // Masking stops a negative short from sign-extending into the upper bits.
    int i = s & 0xffff;
    int reversed = (i & 0xff00) >>> 8 | (i & 0x00ff) << 8;
    return (short) reversed;
  }
}
