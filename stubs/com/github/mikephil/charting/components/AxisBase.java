// Stand-in for com.github.mikephil.charting.components.AxisBase (chart library, not served).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The formatter given (null if none). */
    public IAxisValueFormatter getValueFormatter() {
        // The library returns a default formatter here instead of null.
        return mAxisValueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        // The count is stored unclamped, whereas the library keeps it between 2 and 25.
        mLabelCount = count;
        mForceLabels = force;
    }
}
