// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): a horizontal
// line at a value, with a label.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    final float mLimit;
    final String mLabel;
    float mLineWidth = 2f;
    int mLineColor = Color.RED;
    int mTextColor = Color.BLACK;
    float mTextSize = 10f;
    float[] mDash;
    LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Keeps the width as given, whereas MPAndroidChart clamps it to 0.2 through 12 and converts it
     * from dp to pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Only records the three numbers, whereas MPAndroidChart builds a dash path effect from them.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }

    public float[] getDash() {
        return mDash;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
