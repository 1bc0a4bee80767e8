/*
 * Wraps an input stream and counts the bytes as they are read, throwing an IOException once the
 * running total passes a fixed maximum. Reads pass through unchanged until then, and closing it
 * closes the wrapped stream.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
  private final InputStream original;
  private final long maxBytes;
  /**
   * Running total across all read calls; it is never reset.
   */
  private long bytesRead;

  private final void countBytes(int numBytes) throws IOException {
    bytesRead += numBytes;
    // Strictly greater, so exactly maxBytes bytes is allowed; with a max of 10, reads of 6 then 5
    // give 11, and the second read throws after its bytes are already in the buffer.
    if (bytesRead > maxBytes) {
      throw new IOException("InputStream exceeded maximum size in bytes.");
    } 
  }

  public LimitedInputStream(InputStream original, long maxBytes) {
    super();
    this.original = original;
    this.maxBytes = maxBytes;
  }

  @Override
  public int read() throws IOException { int read = original.read();
    // A result of -1 marks the end of the stream and is not counted, since adding it would lower
    // the total.
    boolean endOfStream = read < 0;
    if (!endOfStream)
      countBytes(1); 
    return read; }


  @Override
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length); }


  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int read = original.read(b, off, len);
    // Only non-negative counts are added; end of stream (-1) leaves the total unchanged.
    boolean endOfStream = read < 0;
    if (!endOfStream)
      countBytes(read);
    return read;
  }

  // Closing the limited stream closes the body stream it wraps, so the response is released.
  @Override
  public void close() throws IOException {
    original.close();
  }
}
