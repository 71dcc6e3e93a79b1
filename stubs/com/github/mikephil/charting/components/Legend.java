// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): the legend is
// never drawn, only switched.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
