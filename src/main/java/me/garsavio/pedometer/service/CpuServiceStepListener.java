/*
 * Callback given to StepCounterManager when the daily step list is fetched from the network. On
 * success it asks BroadcastManager to push a fresh update, using the owning service as the
 * context. On failure it does nothing.
 */
package me.garsavio.pedometer.service;

import java.util.List;

import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.remoteviews.BroadcastManager;

final class CpuServiceStepListener implements StepCounterManager.StepListListener {
    final PedometerAcquireCpuService cpuService;

    CpuServiceStepListener(PedometerAcquireCpuService service) {
        this.cpuService = service;
    }

    @Override
    public final void onGrabStepList(boolean success, List<StepListData.StepData> datas) {

        if(success) {
            BroadcastManager.getInstance(cpuService).sendUpdate(null);
        }
    }
}
