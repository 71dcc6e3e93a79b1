// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): what the two
// axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {
    boolean mEnabled = true;
    boolean mDrawGridLines = true;
    int mAxisLineColor = Color.GRAY;
    int mTextColor = Color.BLACK;
    float mTextSize = 10f;
    float mYOffset = 5f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Keeps the size as given, whereas MPAndroidChart clamps it to 6 through 24 and converts it
     * from dp to pixels.
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }

    public float getYOffset() {
        return mYOffset;
    }
}
