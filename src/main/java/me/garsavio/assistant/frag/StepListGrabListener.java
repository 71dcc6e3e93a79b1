package me.garsavio.assistant.frag;

import java.util.List;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;

/**
 * Shows today's steps from the fetched list: the newest entry when it is today, otherwise the live
 * count (zero on a new day).
 */
final class StepListGrabListener implements StepCounterManager.StepListListener {
    StepListGrabListener(HealthDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGrabStepList(boolean fromCache, List<StepListData.StepData> stepDataList) {
        // The live count is the fallback when the list is null, empty or starts with another day.
        // fromCache is not consulted.
        int step = StepCounterManager.sharedInstance().getCurrentStep();
        if (stepDataList != null && stepDataList.size() > 0
                && DateTimeUtils.isCurrentDay(DateTimeUtils.convertStrToTime(stepDataList.get(0).dateStr))) {
            // The larger value wins, so a fetched value never lowers the live count. For example,
            // a live 1200 and a fetched 1500 show 1500, while a live 1800 and a fetched 1500 show
            // 1800.
            step = Math.max(step, stepDataList.get(0).step);
        }
        fragment.showStepViews(step);
    }

    private final HealthDailyFragment fragment;
}
