/*
 * When a chart value is tapped, flags the selection on the fragment and scrolls the chart to that
 * entry's x index. The flag makes the gesture listener skip its next realign. Clearing the
 * selection does nothing.
 */
package me.garsavio.assistant.frag;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

final class ChartValueSelectListener implements OnChartValueSelectedListener {
    ChartValueSelectListener(HealthMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNothingSelected() {
    }

    @Override
    public final void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
        fragment.mValueSelected = true;
        fragment.moveChart(entry.getXIndex());
    }

    private final HealthMonthFragment fragment;
}
