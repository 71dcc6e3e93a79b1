/*
 * Callback for a sleep-list fetch that passes the first entry's duration to the fragment's sleep
 * view; the success flag is never read.
 */
package me.garsavio.assistant.frag;

import java.util.List;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.pedometer.data.SleepListData;
import me.garsavio.pedometer.file.SleepDataManager;

/**
 * Shows last night's sleep when the newest fetched entry is today's; otherwise the view keeps its
 * text.
 */
final class SleepListGrabListener implements SleepDataManager.GrabListListener {
    SleepListGrabListener(HealthDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGrabSleepList(boolean success, List<SleepListData.SleepData> list) {
        // Returns before touching the fragment when it has no activity, so a late callback leaves
        // a detached fragment alone.
        if (fragment.getActivity() == null || list == null || list.isEmpty()) {
            return;
        }
        SleepListData.SleepData data = list.get(0);
        if (DateTimeUtils.isCurrentDay(data.date)) {
            fragment.updateSleepView(data.duration);
        }
    }

    private final HealthDailyFragment fragment;
}
