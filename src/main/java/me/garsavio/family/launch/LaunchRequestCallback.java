/*
 * Receives the result of the launch request sent by FamilyLaunchManager.getRemoteData. It carries
 * what that call captured: the manager, the context, the send time, an optional listener and the
 * remaining retries.
 */
package me.garsavio.family.launch;

import android.content.Context;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class LaunchRequestCallback
        implements NetworkOperation.OperationListener
{
    /**
     * Time the request was sent, stored as the last call time only when the request succeeds.
     */
    final long requestTime;
    final CachedDataManager.RemoteDataListener callback;
    final Context context;
    final FamilyLaunchManager manager;
    final int retryCount;

    LaunchRequestCallback(FamilyLaunchManager manager, Context context, long requestTime, CachedDataManager.RemoteDataListener callback, int retryCount)
    {
        this.manager = manager;
        this.context = context;
        this.requestTime = requestTime;
        this.callback = callback;
        this.retryCount = retryCount;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
        // The retry is scheduled before the listener hears of the failure. The listener is null
        // for requests started by RetryTask.
        this.manager.scheduleRetry(this.context, this.retryCount);
        if (this.callback != null)
            this.callback.onGetRemoteDataFinish(null, exception);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        // A null result or null data counts as a failure and goes through operationExecutedFailed
        // with a null exception, so it also schedules a retry.
        if ((result != null) && (result.getData() != null))
        {
            PreferenceUtils.set(this.context, "launch_request_key", Long.valueOf(this.requestTime));
            this.manager.saveToFile((FamilyLaunchRequestData)result.getData());
            if (this.callback != null)
                this.callback.onGetRemoteDataFinish(result.getData(), null);
            return;
        }
        operationExecutedFailed(operation, null);
    }
}
