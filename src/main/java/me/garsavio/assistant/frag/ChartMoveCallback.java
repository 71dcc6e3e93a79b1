/*
 * When the chart's move animation finishes, marks the month fragment as initialised, which turns
 * on snap-back for short scrolls, and then realigns the chart.
 */
package me.garsavio.assistant.frag;

import com.github.mikephil.charting.jobs.MoveViewJob;

final class ChartMoveCallback implements MoveViewJob.MoveListener {
    ChartMoveCallback(HealthMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMoveFinish() {
        fragment.mInit = true;
        fragment.adjustChart();
    }

    private final HealthMonthFragment fragment;
}
