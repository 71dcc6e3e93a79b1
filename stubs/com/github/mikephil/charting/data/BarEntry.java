// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
