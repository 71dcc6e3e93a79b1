// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): a
// highlighted x index, optionally drawn with a drawable and with its x label emphasised.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int mXIndex;
    private final int mDataSetIndex;
    private int mResourceId;
    private boolean mXAxisEnabled;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public void setResourceId(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }

    public void setXAxisEnabled(boolean enabled) {
        mXAxisEnabled = enabled;
    }

    public boolean isXAxisEnabled() {
        return mXAxisEnabled;
    }
}
