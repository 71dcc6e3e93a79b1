/*
 * Receives the outcome of the daily data request: on success it stamps the data with today's date,
 * passes the version fields to AppVersionManager and stores the data through the manager. On
 * failure it counts the attempt in the stored data and may ask the manager to try again.
 */
package me.garsavio.model.dailyreq;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.model.network.NetworkOperation;

/**
 * 网络操作监听类。
 * 
 */
final class DailyRequestListener implements NetworkOperation.OperationListener{
	final DailyRequestManager manager;
	final Context context;

	DailyRequestListener(DailyRequestManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}


	@Override
	public final void operationExecutedSuccess(NetworkOperation op, final NetworkOperation.OperationResult result) {
		DailyRequestManager.requestSuccess = true;
		DailyRequestData data = (DailyRequestData) result.getData();
		data.setRefreshedDate(TimeUtils.getTodayInt());
		AppVersionManager.getInstance(context).setNewVersion(data.getNewVersion(), data.getNewUpdates(), data.getApkUpdateUrl());
		manager.setLocalData(data);
		ArrayList<Pair<String, String>> emojis = data.getGarsavioEmoji();
		if (emojis != null) {
			// Save the emoji list delivered with the daily data.
			manager.saveEmoji(context, emojis);
		}
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation op, Exception e) {
		DailyRequestManager.requestSuccess = false;
		DailyRequestData data = manager.getLocalData();
		data.addRefreshTimes();
		manager.setLocalData(data);
		// Retries stop once the stored count reaches 5: after the fifth failure the count is 5 and
		// no retry is scheduled.
		if (data.getRefreshTimes() < 5) {
			manager.scheduleRetry(context);
		}
	}

}
