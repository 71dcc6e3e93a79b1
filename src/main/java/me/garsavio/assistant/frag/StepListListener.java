/*
 * After a successful step list fetch, calls the step fragment's resetLineData, which takes no
 * arguments, so the delivered list is not passed on. A failed fetch changes nothing.
 */
package me.garsavio.assistant.frag;

import java.util.List;

import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;

final class StepListListener implements StepCounterManager.StepListListener {
    StepListListener(HealthStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGrabStepList(boolean success, List<StepListData.StepData> list) {
        if (success) {
            fragment.resetLineData();
        }
    }

    private final HealthStepFragment fragment;
}
