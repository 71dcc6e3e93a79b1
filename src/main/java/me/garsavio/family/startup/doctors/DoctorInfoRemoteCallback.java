/*
 * Handles the reply to the doctor-info request that OnlineDoctorInfoManager sends. On a result
 * with data, it stores the request's start time under "online_doc_info", saves the info through
 * the manager and hands it to the listener. On an empty result or a failure, it asks the manager
 * to schedule a retry and reports the error. The stored start time is what getRemoteData later
 * compares against its six-hour window.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class DoctorInfoRemoteCallback implements NetworkOperation.OperationListener {
    final OnlineDoctorInfoManager manager;
    final Context context;
    final long requestTime;
    final CachedDataManager.RemoteDataListener listener;
    final int retryCount;

    DoctorInfoRemoteCallback(OnlineDoctorInfoManager onlinedoctorinfomanager, Context ctx, long startTime, CachedDataManager.RemoteDataListener datalistener, int retries) {
        manager = onlinedoctorinfomanager;
        context = ctx;
        requestTime = startTime;
        listener = datalistener;
        retryCount = retries;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult) {
        if (operationresult != null && operationresult.getData() != null) {
            // The time stored is the moment the request was sent, not when the reply arrived.
            PreferenceUtils.set(context, "online_doc_info", requestTime);
            OnlineDoctorInfo onlinedoctorinfo = (OnlineDoctorInfo) operationresult.getData();
            manager.saveToFile(onlinedoctorinfo);
            if (listener != null) {
                listener.onGetRemoteDataFinish(operationresult.getData(), null);
            }
        } else {
            // An empty result is handled exactly like a failure, with a null exception.
            operationExecutedFailed(networkoperation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception) {
        // scheduleRetry only posts a retry while retryCount is above zero, so a count of 0 ends
        // the chain here.
        manager.scheduleRetry(context, retryCount);
        if (listener != null) {
            listener.onGetRemoteDataFinish(null, exception);
        }
    }
}
