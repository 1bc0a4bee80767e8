// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet (chart library, not
// served): what a bar renderer reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    YAxis.AxisDependency getAxisDependency();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    float getBarBorderWidth();

    int getBarShadowColor();

    boolean isHighlightEnabled();
}
