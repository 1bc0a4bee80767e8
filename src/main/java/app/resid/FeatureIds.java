/*
 * Holds two fixed integer resource identifiers as static constants.
 */
package app.resid;

public final class FeatureIds {
    public static final int ResId;
    public static final int OtherResId;

    static {
        ResId = 2130903079;
        OtherResId = 2130903435;
    }
}
