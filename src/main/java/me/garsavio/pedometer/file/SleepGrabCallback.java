/*
 * Handles the server reply to the sleep list request. It merges the reply with the local list,
 * caps the result at 30 entries, saves it, records the grab time and hands the list to the
 * listener. A failed request or a missing result gives the listener false and the unchanged local
 * list.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.pedometer.data.SleepListData;

final class SleepGrabCallback implements NetworkOperation.OperationListener {
    final SleepDataManager.GrabListListener listener;
    final List localList;
    /**
     * True when adjustData left the local list unchanged; only then are local entries appended to
     * a non-empty server list.
     */
    final boolean mergeLocal;
    final SleepDataManager sleepManager;

    SleepGrabCallback(SleepDataManager sleepManager, SleepDataManager.GrabListListener listener, List localList, boolean mergeLocal) {
        this.sleepManager = sleepManager;
        this.listener = listener;
        this.localList = localList;
        this.mergeLocal = mergeLocal;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        SleepListData data = (SleepListData) result.getData();
        if (null == data) {
            if (null != listener) {
                listener.onGrabSleepList(false, localList);
            }
        } else {
            if (data.success) {
                if (data.sleepList != null) {
                    if (data.sleepList.size() > 0) {
                        SleepListData.convert(data.sleepList);

                        if (mergeLocal) {
                            if (localList.size() == 0
                                    || ((SleepListData.SleepData) localList.get(0)).date < data.sleepList
                                    .get(data.sleepList.size() - 1).date) {
                                // Both lists are newest first and the server sent only days after
                                // the local head, so the local entries are appended only if all
                                // are older than the server's oldest one, which keeps the order
                                // descending.
                                data.sleepList.addAll(localList);
                            }

                            // Keeps indexes 0 to 29; for example, 5 server entries plus 28 local
                            // ones make 33, and the three oldest are removed.
                            for (int i = data.sleepList.size() - 1; i >= 30; --i) {
                                data.sleepList.remove(i);
                            }

                        }
                        // 将结果存入文件
                        PedometerFileManager.getPedometerFileManager()
                                .saveSleepList2File(data.sleepList);
                    } else {
                        // With an empty server list, the local list is handed on capped at 30 but
                        // is not saved.
                        data.sleepList.addAll(localList);
                        for (int i = data.sleepList.size() - 1; i >= 30; --i) {
                            data.sleepList.remove(i);
                        }

                    }

                }

                // 记录下本次获取的时间
                sleepManager.mLastGrabTime = System.currentTimeMillis();
                // The grab time is stored whenever the server reports success, even when no new
                // entries came back.
                SharedPreferences sp = sleepManager.mAppContext.getSharedPreferences(
                        "PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
                sp.edit()
                        .putLong("KEY_GRAB_SLEEP_TIME", sleepManager.mLastGrabTime)
                        .commit();

            }

            if (null != listener) {
                // Falls back to the local list when the reply carries no list.
                if (data.sleepList != null) {
                    listener.onGrabSleepList(true, data.sleepList);
                } else {
                    listener.onGrabSleepList(true, localList);
                }

            }

        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (null != listener) {
            listener.onGrabSleepList(false, localList);
        }
    }
}
