/*
 * Wraps a byte count taken from the head of an okio Buffer as an immutable ByteString, sharing the
 * buffer's segment arrays instead of copying them. The constructor fills two parallel tables:
 * segments holds the arrays and directory holds each segment's running end offset, then its start
 * position inside its array. segmentIndex, internalGet$okio, the rangeEquals pair, hashCode,
 * toByteArray and writeTo all walk those two tables. Text, hex, base64, case-change and substring
 * calls first flatten the bytes with toByteStringCopy and then hand the work to a plain
 * ByteString.
 */
package app.bytes;

import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;
import okio.Segment;

/**
 * An immutable ByteString composed of segments of byte arrays.
 */
final class SegmentedByteString extends ByteString {
  /**
   * Arrays shared with the source buffer's segments; bytes outside the ranges recorded in
   * directory may belong to other data.
   */
  final transient byte[][] segments;

  /**
   * Holds the end offset of each segment in {@code segments}, followed by the start position of
   * each segment within its byte array. (segments.length * 2) ints total.
   */
  final transient int[] directory;

  /**
   * Reads segments from buffer.head onward without consuming the buffer, so the caller decides
   * whether to skip those bytes afterwards.
   */
  SegmentedByteString(Buffer buffer, int byteCount) {
    // The base class holds a flat copy too, for the calls that okio answers from it itself.
    super(buffer.snapshot(byteCount).toByteArray());
    // Ensures 0 <= byteCount <= buffer.size(), so both walks below end before running past the
    // buffer's data.
    ByteUtil.checkOffsetAndCount(buffer.size(), 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    // The loop stops once the running total reaches byteCount, so the last segment may hold more
    // bytes than are used.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        // An empty segment would repeat an end offset in directory and break the binary search in
        // segmentIndex.
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    // Example: two segments holding 3 and 5 readable bytes with byteCount 6 give directory [3, 6,
    // pos0, pos1].
    directory = new int[segmentCount * 2];
    offset = 0;
    int segmentIndex = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentIndex] = s.data;
      offset += s.limit - s.pos;
      // Despite sharing more bytes, only report having up to byteCount.
      directory[segmentIndex] = offset > byteCount ? byteCount : offset;
      directory[segmentIndex + segments.length] = s.pos;
      // Marking the segment shared keeps the buffer from writing into an array this string now
      // reads.
      s.shared = true;
      segmentIndex++;
    }
  }

  /** Maps a position in {@code (0..content_length)} to a segment index in {@code (0..segments)}. */
  private int segmentIndex(int pos) {
    // Searches the end offsets for pos + 1. With ends [3, 6], pos 2 finds 3 at index 0, and pos 3
    // misses 4, whose insertion point 1 comes back from ~i.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  /**
   * Flattens into one array and wraps it in a plain ByteString, which the delegating methods below
   * rely on.
   */
  private ByteString toByteStringCopy() {
    return new ByteString(toByteArray());
  }

  /**
   * Appends one new Segment per entry, each pointing into the shared array and flagged shared, so
   * the target buffer never writes into these arrays.
   */
  void writeTo(Buffer buffer) {
    int offset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int pos = directory[segmentCount + s];
      int limit = directory[s];
      // The limit is pos plus this segment's length, the difference between its end offset and the
      // previous one.
      Segment segment = new Segment(segments[s], pos, pos + limit - offset, true, false);
      if (buffer.head == null) {
        buffer.head = segment.next = segment.prev = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      offset = limit;
    }
    // After the loop, offset is the last end offset, which is the total byte count, so size grows
    // by exactly what was appended.
    buffer.setSize$okio(buffer.size() + offset);
  }

  /**
   * Compares sizes first; the segment-wise rangeEquals then checks the contents against any
   * ByteString.
   */
  @Override public boolean equals(Object obj) {
    if (obj == this) return true;
    return obj instanceof ByteString
        && ((ByteString) obj).size() == size()
        && rangeEquals(0, (ByteString) obj, 0, size());
  }

  @Override public String base64() {
    return toByteStringCopy().base64();
  }

  /**
   * Uses the same formula as Arrays.hashCode on the flat bytes, so equal byte strings get equal
   * hashes. A cached value of 0 counts as not yet computed, so content that hashes to 0 is
   * recomputed on every call.
   */
  @Override public int hashCode() {
    int result = getHashCode$okio();
    if (result != 0) return result;

    result = 1;
    for (int s = 0, segmentsCount = segments.length, p = 0; s < segmentsCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentsCount + s];
      int segmentLimit = directory[s];
      // p is the previous segment's end offset, so end - segmentPos is this segment's length.
      int end = segmentPos + (segmentLimit - p);
      for (int i = segmentPos; i < end; i++) {
        result = 31 * result + segment[i];
      }
      p = segmentLimit;
    }
    setHashCode$okio(result);
    return result;
  }

  @Override public byte internalGet$okio(int pos) {
    // Checks that pos lies in [0, size).
    ByteUtil.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    // segmentOffset is the logical position where this segment starts. For ends [3, 6], pos 4
    // gives segment 1, offset 3 and array index segmentPos + 1.
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];
    return segments[segment][(pos - segmentOffset) + segmentPos];
  }

  @Override public String utf8() {
    return toByteStringCopy().utf8();
  }

  /**
   * Returns false rather than throwing when the range does not fit inside this string.
   */
  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) {
      return false;
    }

    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      // This reduces to min(byteCount, directory[s] - offset), the bytes left in segment s. With
      // ends [3, 6], offset 2 and byteCount 3, the steps are 1 byte and then 2.
      int stepSize = Math.min(byteCount, (directory[s] - segmentOffset) + segmentOffset - offset);
      int segmentPos = directory[segments.length + s];
      // Each piece goes to the other string's byte-array overload, so the other string never has
      // to be flattened.
      if (!other.rangeEquals(otherOffset, segments[s], segmentPos + (offset - segmentOffset),
          stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }

    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    // Both ranges are bounds-checked up front so the array comparison below cannot index out of
    // range.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int stepSize = Math.min(byteCount, (directory[s] - segmentOffset) + segmentOffset - offset);
      int segmentPos = directory[segments.length + s];
      if (!ByteUtil.arrayRangeEquals(
          segments[s], segmentPos + (offset - segmentOffset), other, otherOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }

    return true;
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteStringCopy().toAsciiLowercase();
  }

  @Override public ByteString toAsciiUppercase() {
    return toByteStringCopy().toAsciiUppercase();
  }

  @Override public String toString() {
    return toByteStringCopy().toString();
  }

  /**
   * The last end offset equals the total byte count.
   */
  @Override public int getSize$okio() {
    return directory[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteStringCopy().substring(beginIndex, endIndex);
  }

  /**
   * Built from a flat copy; the shared segments are left untouched.
   */
  public ByteString reverse() {
    return ByteString.of(kotlin.collections.ArraysKt.reversedArray(toByteArray()));
  }

  /**
   * Copies each segment's [pos, pos + length) range into one new array, in order.
   */
  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int offset = 0;
    for (int s = 0, segmentsCount = segments.length; s < segmentsCount; s++) {
      int pos = directory[segmentsCount + s];
      int limit = directory[s];
      // limit - offset is this segment's length, because offset holds the previous end offset.
      System.arraycopy(segments[s], pos, result, offset, limit - offset);
      offset = limit;
    }
    return result;
  }

  @Override public String hex() {
    return toByteStringCopy().hex();
  }
}
