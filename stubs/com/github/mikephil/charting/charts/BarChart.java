// Stand-in for com.github.mikephil.charting.charts.BarChart (chart library, not served): holds its
// bar data and settings; selecting a value reaches the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends Chart implements BarDataProvider {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Transformer mTransformer = new Transformer();
    private BarData mData;
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground = true;
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        // Only the renderer's buffers are rebuilt here, whereas the library also recomputes the
        // axis ranges through notifyDataSetChanged.
        mData = data;
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        invalidate();
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        // Both axes share this one transformer, whereas the library keeps separate left and right
        // axis transformers.
        return mTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // This is always false, whereas the library reports whether the chosen axis is inverted.
        return false;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Pinch zoom and scaling are only stored, since this view handles no touch, whereas the
        // library applies them to gestures.
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Selects the bar at x in the given data set (none if there is no such bar, or its set can't be
     * highlighted); the selection listener hears of it when callListener is true.
     */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        BarEntry selected = null;
        if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
            IBarDataSet set = mData.getDataSetByIndex(dataSetIndex);
            for (int i = 0; set.isHighlightEnabled() && i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == x) {
                    selected = set.getEntryForIndex(i);
                    break;
                }
            }
        }
        if (callListener && mSelectionListener != null) {
            if (selected == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(selected, new Highlight(x, selected.getY(), dataSetIndex));
            }
        }
        invalidate();
    }
}
