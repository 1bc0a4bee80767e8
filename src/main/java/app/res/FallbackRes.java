/*
 * Holds a single resource id constant, assigned in a static initializer.
 */
package app.res;

public final class FallbackRes {
    public static final int fallbackResId;
    static {
        fallbackResId = 2131623987;
    }
}
