/*
 * Handles the step-list fetch reply. Successful non-empty lists are converted, sorted and saved to
 * file, then the newest entry is reconciled with the manager's live count before the listener gets
 * the list. Network failures and unparsed replies report false with no list.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.pedometer.data.StepListData;

final class StepListCallback implements NetworkOperation.OperationListener {
    final StepCounterManager manager;
    final StepCounterManager.StepListListener listener;

    StepListCallback(StepCounterManager manager, StepCounterManager.StepListListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        final StepListData data = (StepListData) result.getData();
        if (data == null) {
            if (listener != null) {
                listener.onGrabStepList(false, null);
            }
        } else {
            // A reply with success false is not converted or saved, but its list, if any, still
            // reaches the listener.
            if (data.success && data.stepList != null && data.stepList.size() > 0) {
                StepListData.convert(data.stepList);
                PedometerFileManager.getPedometerFileManager().saveStepList2File(data.stepList);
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
                                // Persists the server's higher count under KEY_CURRENT_STEP_COUNT
                                // with apply, which writes in the background.
                                sp.edit().putInt("KEY_CURRENT_STEP_COUNT", manager.mCurrentStep).apply();
                            }
                        }
                    }
                    listener.onGrabStepList(true, data.stepList);
                } else {
                    // 批量没东西
                    listener.onGrabStepList(true, null);
                }
            }
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (listener != null) {
            listener.onGrabStepList(false, null);
        }
    }
}
