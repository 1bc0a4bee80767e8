// Stand-in for com.github.mikephil.charting.utils.Transformer (chart library, not served): turns
// values into pixels. The stand-in chart draws nothing, so values are left as they are.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    /** Turns (x, y) value pairs into pixel positions, in place. */
    public void pointValuesToPixel(float[] points) {
    }

    /** Turns a rectangle in values into pixels, in place. */
    public void rectValueToPixel(RectF rect) {
    }
}
