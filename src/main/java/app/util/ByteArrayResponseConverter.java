/*
 * Reads a Retrofit response body fully into a byte array and closes the body whether reading
 * succeeds or fails.
 */
package app.util;

import java.io.IOException;

import kotlin.io.CloseableKt;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ByteArrayResponseConverter implements Converter<ResponseBody, byte[]> {

  public static final ByteArrayResponseConverter INSTANCE = new ByteArrayResponseConverter();

  @Override
  public byte[] convert(ResponseBody responseBody) throws IOException {
    byte[] bytes;
    try {
      bytes = responseBody.bytes();
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        // Close the body, keeping any failure while closing as suppressed
        CloseableKt.closeFinally(responseBody, e);
      }
    }
    // On success the body is closed with no earlier failure, so an error while closing reaches the
    // caller directly.
    CloseableKt.closeFinally(responseBody, null);
    return bytes;
  }
}
