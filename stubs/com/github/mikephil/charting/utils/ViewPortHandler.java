// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): the vertical
// scale limits of the chart's view port.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleY(float scale) {
        mMaxScaleY = scale;
    }

    public void setMinimumScaleY(float scale) {
        mMinScaleY = scale;
    }

    /** The vertical scale applied to the lines (both limits set to one value fixes it). */
    public float getScaleY() {
        return Math.max(Math.min(1f, mMaxScaleY), mMinScaleY);
    }
}
