/*
 * Integer resource ID constant for the swipe-refresh layout.
 */
package app.resources;

public final class LayoutIds {
    public static final int layout_swipe_refresh = 2130903207;
}
