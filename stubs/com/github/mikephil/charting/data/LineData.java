// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): x labels
// (with an optional second row) and the lines.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;
    private List<String> mSubXVals = new ArrayList<String>();

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
    }

    public void setSubXvals(List<String> subXVals) {
        mSubXVals = subXVals == null ? new ArrayList<String>() : subXVals;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<String> getSubXVals() {
        return mSubXVals;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    /**
     * Starts from 0, so data with only negative values gives 0, whereas MPAndroidChart returns the
     * true largest value.
     */
    public float getYMax() {
        float max = 0f;
        for (LineDataSet set : mDataSets) {
            max = Math.max(max, set.getYMax());
        }
        return max;
    }
}
