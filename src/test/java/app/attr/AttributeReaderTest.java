/*
 * Builds an attribute set with three android attributes and obtains a TypedArray for four
 * attribute ids. It then checks that each AttributeReader read helper returns the XML value when
 * it is present and the given default when it is absent.
 */
package app.attr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Named android: attributes are read when present in the XML and fall back to the default when absent. */
@RunWith(RobolectricTestRunner.class)
public class AttributeReaderTest {
    @Test
    public void readsPresentAttributesAndDefaultsForAbsentOnes() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false")
                .addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(android.R.attr.text, "hello")
                .build();
        XmlPullParser xml = (XmlPullParser) set;
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The index passed to each read below points into this array: 0 is enabled, 1 is
        // textColor, 2 is text and 3 is maxLines.
        int[] attrs = {android.R.attr.enabled, android.R.attr.textColor, android.R.attr.text, android.R.attr.maxLines};
        TypedArray a = AttributeReader.obtainAttributes(res, null, set, attrs);
        // The stored "false" must win over the default true.
        assertFalse(AttributeReader.readBoolean(a, xml, "enabled", 0, true));
        assertEquals(0xffff0000, AttributeReader.readColorStateList(a, xml, null, "textColor", 1, 0).getColor());
        assertEquals("hello", AttributeReader.readString(a, xml, "text", 2));
        // maxLines is in the array but not in the set, so the default 4 comes back.
        assertEquals(4, AttributeReader.readInt(a, xml, "maxLines", 3, 4));
        // textColorHint is absent, and index 3 holds no value either, so the default green is
        // returned as a color state list.
        assertEquals(0xff00ff00, AttributeReader.readColorStateList(a, xml, null, "textColorHint", 3, 0xff00ff00).getColor());
        // Without a default, an absent string reads as null.
        assertNull(AttributeReader.readString(a, xml, "hint", 3));
    }
}
