// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): the x axis
// with its labels, a second row of labels and the emphasised label of a highlight.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    XAxisPosition mPosition = XAxisPosition.TOP;
    int mLabelsToSkip;
    boolean mHighLightEnabled;
    int mHighLightTextColor = Color.WHITE;
    boolean mDrawSubLabels;
    XAxisValueFormatter mFormatter;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * Only stores the clamped count, whereas MPAndroidChart also sets a custom label interval of
     * count plus one.
     */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = Math.max(0, count);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }

    public void setHighLightEnabled(boolean enabled) {
        mHighLightEnabled = enabled;
    }

    public boolean isHighLightEnabled() {
        return mHighLightEnabled;
    }

    public void setHighLightTextColor(int color) {
        mHighLightTextColor = color;
    }

    public int getHighLightTextColor() {
        return mHighLightTextColor;
    }

    public void setDrawSubLabels(boolean enabled) {
        mDrawSubLabels = enabled;
    }

    public boolean isDrawSubLabels() {
        return mDrawSubLabels;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public XAxisValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
