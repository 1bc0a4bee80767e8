/*
 * Recognizes the LimitedInputStream overflow by an exact message match; a null message gives
 * false.
 */
package app.util;

public final class SizeLimitExceptionKt {
  public static final boolean isTooBigException(Exception exception) {
    return kotlin.jvm.internal.Intrinsics.areEqual(exception.getMessage(), "InputStream exceeded maximum size in bytes.");
  }
}
