/*
 * Handles the reply to the launch-data request. A null payload counts as failure and sets
 * LaunchDataManager.requestSuccess to false. Otherwise it sets the flag to true, forces a
 * daily-request update when the payload asks for one, and saves the payload to the cache file.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import me.garsavio.model.data.LaunchData;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.network.NetworkOperation;

final class LaunchDataCallback implements NetworkOperation.OperationListener {

	final LaunchDataManager manager;
	final Context context;

	LaunchDataCallback(LaunchDataManager thisObj, Context cxt) {
		manager = thisObj;
		context = cxt;
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {

		LaunchData launcherData = (LaunchData) result.getData();
		if (launcherData == null) {
			operationExecutedFailed(operation, null);
			return;
		}

		// This static flag is shared by all readers and reflects only the most recent reply.
		LaunchDataManager.requestSuccess = true;

		if (launcherData.isForceDailyRequest()) {
			DailyRequestManager.getInstance().forceUpdate(context);
		}

		manager.saveToFile(launcherData);

	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
		LaunchDataManager.requestSuccess = false;
	}
}
