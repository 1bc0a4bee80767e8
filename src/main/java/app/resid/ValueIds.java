/*
 * Holds two fixed integer resource identifiers as static constants.
 */
package app.resid;

public final class ValueIds {
    public static final int ResId;
    public static final int OtherResId;

    static {
        ResId = 2131099734;
        OtherResId = 2131099735;
    }
}
