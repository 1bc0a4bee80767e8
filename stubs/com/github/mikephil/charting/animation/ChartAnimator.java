// Stand-in for com.github.mikephil.charting.animation.ChartAnimator (chart library, not served). The
// stand-in chart does not animate: both phases stay 1 (fully shown).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
