/*
 * Feeds step history into the main pedometer fragment. A successful fetch that delivers a list is
 * used directly; otherwise the locally stored daily list is loaded instead. If neither list is
 * available, setStepData is not called and the fragment keeps the data it already had.
 */
package me.garsavio.assistant.frag;

import java.util.List;

import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;

final class MainStepListListener implements StepCounterManager.StepListListener {
    MainStepListListener(PedometerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGrabStepList(boolean success, List<StepListData.StepData> list) {
        if (success && list != null) {
            fragment.setStepData(list);
        } else {
            // Fall back to the locally stored step list.
            List<StepListData.StepData> stepDataList = StepCounterManager.sharedInstance().getDailyStepListFromLocal();
            if (stepDataList != null) {
                fragment.setStepData(stepDataList);
            }
        }
    }

    private final PedometerMainFragment fragment;
}
