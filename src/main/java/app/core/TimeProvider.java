/*
 * Supplies the current wall-clock time as milliseconds since the epoch.
 */
package app.core;

public class TimeProvider {
   public final long now() {
      return System.currentTimeMillis();
   }
}
