/*
 * After a successful sleep list fetch, rebuilds the sleep fragment's line data and selects the
 * value at mDiffDay - 1 again. A failed fetch changes nothing.
 */
package me.garsavio.assistant.frag;

import java.util.List;

import me.garsavio.pedometer.data.SleepListData;
import me.garsavio.pedometer.file.SleepDataManager;

final class SleepListListener implements SleepDataManager.GrabListListener {
    SleepListListener(HealthSleepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGrabSleepList(boolean success, List<SleepListData.SleepData> list) {
        if (success) {
            fragment.resetLineData();
            fragment.onValueChange(fragment.mDiffDay - 1);
        }
    }

    private final HealthSleepFragment fragment;
}
