/*
 * Handles the reply the same way as StepListCallback, but with a locally cached step list as
 * fallback and a silent flag. An empty successful server list is replaced by up to 30 cached
 * entries, and a missing list hands the cache to the listener. silent suppresses listener calls on
 * success and on network failure, though reconciliation with the live count still runs. An
 * unparsed reply reports false with the cache even when silent.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.pedometer.data.StepListData;

final class StepListMergeCallback implements NetworkOperation.OperationListener {

    final StepCounterManager manager;
    final StepCounterManager.StepListListener listener;
    final List cachedSteps;
    final boolean silent;

    StepListMergeCallback(StepCounterManager manager,
            StepCounterManager.StepListListener listener, List cachedSteps, boolean silent) {
        this.manager = manager;
        this.listener = listener;
        this.cachedSteps = cachedSteps;
        this.silent = silent;
    }

    @Override
    public final void operationExecutedSuccess(
            NetworkOperation operation, NetworkOperation.OperationResult result) {

        final StepListData data = (StepListData) result.getData();

        // convert error
        if (data == null) {
            if (listener != null) {
                listener.onGrabStepList(false, cachedSteps);
            }
        } else {

            // store server data to cache
            if (data.success
                    && data.stepList != null) {
                if (data.stepList.size() > 0) {
                    StepListData.convert(data.stepList);
                    PedometerFileManager.getPedometerFileManager().saveStepList2File(data.stepList);
                } else {
                    // server's has no data; fill with cache
                    data.stepList.addAll(cachedSteps);
                    // Trims from the end down to index 30. With 45 cached entries, indices 44 to
                    // 30 are removed and 30 remain; with 30 or fewer, nothing is removed.
                    for (int i = data.stepList.size() - 1; i >= 30; i --) {
                        data.stepList.remove(i);
                    }
                }
            }

            if (listener != null) {
                if (data.stepList != null) {
                    // 同步本地计数
                    if (data.stepList.size() > 0 && TextUtils.equals(manager.mCurrentStepDate, data.stepList.get(0).dateStr)) {
                        if (data.stepList.get(0).step < manager.mCurrentStep) {
                            // 实时计数大于云端计数，不更新数据库，更新StepData的计数即可
                            data.stepList.get(0).step = manager.mCurrentStep;
                        } else if (data.stepList.get(0).step > manager.mCurrentStep) {
                            // 云端计数大于实时计数，更新数据库和Manager的现有计数
                            synchronized (this) {
                                manager.mCurrentStep = data.stepList.get(0).step;
                                manager.setRemoteStep(manager.mAppContext, manager.mCurrentStep);
                                SharedPreferences sp = manager.mAppContext.getSharedPreferences(
                                        "PEDO_METER_PREF_NAME",
                                        Context.MODE_PRIVATE);
                                sp.edit().putInt("KEY_CURRENT_STEP_COUNT", manager.mCurrentStep).apply();
                            }

                        }
                    }
                    if (!silent) {
                        listener.onGrabStepList(true, data.stepList);
                    }
                } else {
                    // 批量没东西
                    if (!silent) {
                        // A reply with success false and a null list also lands here, and it
                        // reports true with the cache.
                        listener.onGrabStepList(true, cachedSteps);
                    }
                }
            }
        }
    }

    @Override
    public final void operationExecutedFailed(
            NetworkOperation operation, Exception exception) {

        if (listener != null) {
            if (!silent) {
                listener.onGrabStepList(false, cachedSteps);
            }
        }
    }
}
