// Stand-in for com.github.mikephil.charting.data.BarData (chart library, not served): the sets of
// bars a bar chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private final float barWidth = 0.8f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Width of a bar in x units. */
    public float getBarWidth() {
        return barWidth;
    }
}
