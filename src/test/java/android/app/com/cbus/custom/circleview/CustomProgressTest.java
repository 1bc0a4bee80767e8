/*
 * Exercises the circular progress view on its own. One test inflates it from the after-tax layout,
 * checks the colours its layout attributes give, and moves three progress values through a save
 * and a restore into a fresh view. The other test builds the view from an attribute set that holds
 * only a header text and draws it onto a bitmap.
 */
package android.app.com.cbus.custom.circleview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomProgressTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Each call inflates a new copy of the layout with no parent, so the restored view shares no
     * state with the saved one except what the Parcelable carries.
     */
    private CustomProgress inflate() {
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_after_tax, null);
        return root.findViewById(R.id.customProgress);
    }

    @Test
    public void readsItsLayoutAttributesAndKeepsItsRingsThroughSavedState() {
        CustomProgress progress = inflate();
        assertEquals(activity.getColor(R.color.dark_grey), progress.getHeaderTextColor());
        assertEquals(activity.getColor(R.color.primary_text_color), progress.getCenterTextColor());

        progress.setProgress(30f);
        progress.setProgress2(20f);
        progress.setProgress3(250f);
        Parcelable state = progress.onSaveInstanceState();

        CustomProgress restored = inflate();
        restored.onRestoreInstanceState(state);
        assertEquals(30f, restored.getProgress(), 0f);
        assertEquals(20f, restored.getProgress2(), 0f);
        // above max (100) a value wraps round
        assertEquals(50f, restored.getProgress3(), 0f);
    }

    @Test
    public void drawsAHeaderWhoseCenterAndFooterAttributesAreAbsent() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cp_header_text, "Total").build();
        CustomProgress progress = new CustomProgress(activity, attrs);
        // Laying out at 400 by 400 first lets the drawing code run with real bounds. The test
        // passes only if drawing without centre or footer attributes throws nothing and the centre
        // text reads empty.
        progress.layout(0, 0, 400, 400);
        progress.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals("", progress.getCenterText());
    }
}
