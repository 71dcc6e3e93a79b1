// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): the entries
// of one line and how the line is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    final List<Entry> mEntries;
    final String mLabel;
    int mColor = Color.BLACK;
    int mCircleColor = Color.BLACK;
    int mCircleColorHole = Color.WHITE;
    int mHighLightColor = Color.RED;
    float mLineWidth = 1f;
    float mCircleSize = 3f;
    boolean mDrawCircleHole = true;
    boolean mDrawFilled;
    int mFillColor = Color.BLACK;
    int mFillAlpha = 85;
    float mValueTextSize = 9f;
    boolean mDrawHighlightIndicators = true;
    boolean mHighLightNode;
    float[] mDash;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleColorHole(int color) {
        mCircleColorHole = color;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    /**
     * Keeps the width as given, whereas MPAndroidChart clamps it to 0.2 through 10 and converts it
     * from dp to pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void disableDashedLine() {
        mDash = null;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    /** Draws the highlighted entry's circle enlarged. */
    public void enableHighLightNode() {
        mHighLightNode = true;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getColor() {
        return mColor;
    }

    public boolean isDrawFilled() {
        return mDrawFilled;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public int getCircleColorHole() {
        return mCircleColorHole;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public boolean isDrawCircleHole() {
        return mDrawCircleHole;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Starts from 0, so a line with only negative values gives 0, whereas MPAndroidChart returns
     * its largest value.
     */
    public float getYMax() {
        float max = 0f;
        for (Entry e : mEntries) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }
}
