// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (chart library, not served): the
// chart's content area, the whole view here.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public void setChartDimens(float width, float height) {
        mContentRect.set(0f, 0f, width, height);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    /** Whether x is not left of the content area. */
    public boolean isInBoundsLeft(float x) {
        return x >= mContentRect.left;
    }

    /** Whether x is not right of the content area. */
    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right;
    }
}
