// Stand-in for the chart library (MPAndroidChart fork, not served by Maven Central): only the
// callback told when a moveViewToX has been applied.
package com.github.mikephil.charting.jobs;

public final class MoveViewJob {
    private MoveViewJob() {
    }

    public interface MoveListener {
        void onMoveFinish();
    }
}
