// Stand-in for com.github.mikephil.charting.components.YAxis (chart library, not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** The y axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT
    }
}
