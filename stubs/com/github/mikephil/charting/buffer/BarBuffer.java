// Stand-in for com.github.mikephil.charting.buffer.BarBuffer (chart library, not served): the bars
// of one data set as left, top, right, bottom values, four floats a bar.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private int dataSetIndex;
    private boolean inverted;
    private float barWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        dataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Fills the buffer with the bars (as far as phase x shows them) of the data set. */
    public void feed(IBarDataSet data) {
        int count = (int) Math.ceil(Math.min(data.getEntryCount() * phaseX, buffer.length / 4));
        for (int i = 0; i < count; i++) {
            BarEntry entry = data.getEntryForIndex(i);
            float top = Math.max(entry.getY(), 0f) * phaseY;
            float bottom = Math.min(entry.getY(), 0f) * phaseY;
            buffer[i * 4] = entry.getX() - barWidth / 2f;
            buffer[i * 4 + 1] = inverted ? bottom : top;
            buffer[i * 4 + 2] = entry.getX() + barWidth / 2f;
            buffer[i * 4 + 3] = inverted ? top : bottom;
        }
    }

    public int size() {
        return buffer.length;
    }
}
