// Stand-in for com.github.mikephil.charting.data.CandleEntry (chart library, not served): a candle;
// its y is the middle of its high and low, and its high is kept.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f, null);
        this.high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
