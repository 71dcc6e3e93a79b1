/*
 * Check-box listener for one report reason row. When its box becomes checked, it records the row's
 * position as the activity's selected index and refreshes the adapter; unchecking is ignored.
 */
package me.garsavio.media.community.activity;

import android.widget.CompoundButton;

final class ReportReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {
    ReportReasonCheckedListener(ReportReasonAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        if (isChecked) {
            adapter.activity.mCheckedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    final ReportReasonAdapter adapter;
    final int position;
}
