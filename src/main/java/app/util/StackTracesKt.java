/*
 * Renders an exception's stack trace as a String by printing it to a PrintWriter backed by a
 * StringWriter, then reading the buffered text.
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.io.CloseableKt;

public final class StackTracesKt {
  public static final String stringStackTrace(Exception exception) {
    StringWriter stringWriter = new StringWriter();
    Throwable writerFailure = null;
    try {
      PrintWriter printWriter = new PrintWriter(stringWriter);
      Throwable printFailure = null;
      try {
        exception.printStackTrace(printWriter);
      } catch (Throwable e) {
        printFailure = e;
        throw e;
      } finally {
        // The PrintWriter is closed before the buffer is read; a failure while printing is passed
        // in, so any error while closing is only suppressed.
        CloseableKt.closeFinally(printWriter, printFailure);
      }

      return stringWriter.toString();
    } catch (Throwable e) {
      writerFailure = e;
      throw e;
    } finally {
      CloseableKt.closeFinally(stringWriter, writerFailure);
    }
  }
}
