package app.attr;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.res.ComplexColorCompat;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>Utility class for reading values from XML attributes, falling back to defaults when an
 * attribute is not defined.</p>
 */
public class AttributeReader {

    /**
     * <p>Read color from an XML attribute with the given name.</p>
     *
     * @param attrs        XML attribute container
     * @param xml          XML parser
     * @param name         attribute name
     * @param i            attribute index
     * @param defaultColor default color
     * @return color from XML attribute or default
     */
    public static int readColor(
        TypedArray attrs,
        XmlPullParser xml,
        String name,
        int i,
        int defaultColor
    ) {
        // Presence is checked on the parser, not the TypedArray, so a value supplied only by a
        // theme or style is ignored here and the default is returned.
        if (!hasAttribute(xml, name)) {
            return defaultColor;
        }
        return attrs.getColor(i, defaultColor);
    }

    /**
     * <p>Read color state list from an XML attribute with the given name.</p>
     *
     * @param attrs XML attribute container
     * @param xml   XML parser
     * @param theme theme used to inflate the color resource
     * @param name  attribute name
     * @param i     attribute index
     * @param defaultColor default color value
     * @return color from XML attribute or default
     */
    public static ComplexColorCompat readColorStateList(
        TypedArray attrs,
        XmlPullParser xml,
        Resources.Theme theme,
        String name,
        int i,
        int defaultColor
    ) {
        if (hasAttribute(xml, name)) {
            TypedValue value = new TypedValue();
            attrs.getValue(i, value);
            // A literal color is used directly; any other type, such as a reference to a color or
            // selector resource, goes through inflation.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return fromColor(value.data);
            } else {
                // All other types need to be inflated.
                ComplexColorCompat csl = ComplexColorCompat.inflate(attrs.getResources(), attrs.getResourceId(i, 0), theme);
                // A null inflation result falls through to the default color rather than being
                // returned.
                if (csl != null) {
                    return csl;
                }
            }
        }
        // Reached when the attribute is absent or inflation yielded null.
        return fromColor(defaultColor);
    }

    /**
     * <p>Read boolean from an XML attribute with the given name.</p>
     *
     * @param attrs        XML attribute container
     * @param xml          XML parser
     * @param name         attribute name
     * @param i            attribute index
     * @param defaultValue default value
     * @return boolean from XML attribute or default
     */
    public static boolean readBoolean(
        TypedArray attrs,
        XmlPullParser xml,
        String name,
        int i,
        boolean defaultValue
    ) {
        if (!hasAttribute(xml, name)) {
            return defaultValue;
        }
        return attrs.getBoolean(i, defaultValue);
    }

    /**
     * <p>Read String from an XML attribute with the given name.</p>
     *
     * @param attrs XML attribute container
     * @param xml   XML parser
     * @param name  attribute name
     * @param i     attribute index
     * @return String from XML attribute or null
     */
    public static String readString(
        TypedArray attrs,
        XmlPullParser xml,
        String name,
        int i
    ) {
        if (!hasAttribute(xml, name)) {
            // Absence gives null, never an empty string.
            return null;
        }
        return attrs.getString(i);
    }

    /**
     * <p>Read int from an XML attribute with the given name.</p>
     *
     * @param attrs        XML attribute container
     * @param xml          XML parser
     * @param name         attribute name
     * @param i            attribute index
     * @param defaultValue default value
     * @return int from XML attribute or default
     */
    public static int readInt(
        TypedArray attrs,
        XmlPullParser xml,
        String name,
        int i,
        int defaultValue
    ) {
        if (!hasAttribute(xml, name)) {
            return defaultValue;
        }
        return attrs.getInt(i, defaultValue);
    }

    /**
     * <p>Read resource id from an XML attribute with the given name.</p>
     *
     * @param attrs        XML attribute container
     * @param xml          XML parser
     * @param name         attribute name
     * @param i            attribute index
     * @param defaultValue default value
     * @return resource id from XML attribute or default
     */
    public static int readResourceId(
        TypedArray attrs,
        XmlPullParser xml,
        String name,
        int i,
        int defaultValue
    ) {
        if (!hasAttribute(xml, name)) {
            return defaultValue;
        }
        // Returns the default when the attribute is present but is not a resource reference.
        return attrs.getResourceId(i, defaultValue);
    }

    /**
     * <p>Read float from an XML attribute with the given name.</p>
     *
     * @param attrs        XML attribute container
     * @param xml          XML parser
     * @param name         attribute name
     * @param i            attribute index
     * @param defaultValue default value
     * @return float from XML attribute or default
     */
    public static float readFloat(
        TypedArray attrs,
        XmlPullParser xml,
        String name,
        int i,
        float defaultValue
    ) {
        if (!hasAttribute(xml, name)) {
            return defaultValue;
        }
        return attrs.getFloat(i, defaultValue);
    }

    /**
     * Read value from an XML attribute with the given name.
     *
     * @param typedArray XML attribute container.
     * @param parser     XML parser.
     * @param name       attribute name.
     * @param i          attribute index.
     * @return value from XML attribute or null.
     */
    public static TypedValue peekValue(
        TypedArray typedArray,
        XmlPullParser parser,
        String name,
        int i
    ) {
        if (!hasAttribute(parser, name)) {
            return null;
        }
        // May still be null when the TypedArray holds no value at this index.
        return typedArray.peekValue(i);
    }


    /**
     * <p>Determines whether an XML attribute is defined in the Android namespace.</p>
     *
     * @param xml  XML parser
     * @param name attribute name
     * @return true if attribute is defined, false otherwise
     */
    public static boolean hasAttribute(XmlPullParser xml, String name) {
        // Only the Android namespace is consulted; attributes under another namespace or with none
        // are reported as absent.
        return xml.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            name
        ) != null;
    }

    /**
     * <p>Obtains styled attributes from the theme, if available, or unstyled resources if the theme
     * is null.</p>
     *
     * @param res   Resources
     * @param theme Resources.Theme, or null
     * @param set   base set of attributes
     * @param attrs desired attributes defined by the style
     * @return attribute values
     */
    public static TypedArray obtainAttributes(
        Resources res,
        Resources.Theme theme,
        AttributeSet set,
        int[] attrs
    ) {
        // Without a theme, references to theme attributes are not resolved. With a theme, passing
        // 0 for the style attribute and style resource means no default style is applied.
        return theme == null
            ? res.obtainAttributes(set, attrs)
            : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    // androidx.core makes a plain-color ComplexColorCompat only through its package-private from(int)
    private static ComplexColorCompat fromColor(int color) {
        try {
            java.lang.reflect.Method from = ComplexColorCompat.class.getDeclaredMethod("from", int.class);
            from.setAccessible(true);
            return (ComplexColorCompat) from.invoke(null, color);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
