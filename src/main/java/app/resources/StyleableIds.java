/*
 * Attribute ID arrays for styleable resources, with integer index constants alongside them.
 */
package app.resources;

public final class StyleableIds {
    /**
     * The SettingsPreference_ indices 0 to 6 match the seven entries of the SettingsPreference
     * array. The two Fragment_ indices fit the two-entry FragmentContainerView array.
     */
    public static final int Fragment_android_name = 0;
    public static final int Fragment_android_tag = 1;
    public static final int SettingsPreference_defaultValue = 0;
    public static final int SettingsPreference_key = 1;
    public static final int SettingsPreference_layout = 2;
    public static final int SettingsPreference_summary = 3;
    public static final int SettingsPreference_title = 4;
    public static final int SettingsPreference_viewType = 5;
    public static final int SettingsPreference_visible = 6;
    public static final int[] FragmentContainerView = new int[]{2130903342, 2130903499};
    public static final int[] SettingsPreference = new int[]{16842931, 2130903347, 2130903348, 2130903349, 2130903393, 2130903402, 2130903403};
}
