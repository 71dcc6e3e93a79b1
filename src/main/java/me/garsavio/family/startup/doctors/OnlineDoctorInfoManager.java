/*
 * Caches the current user's online doctor info as a JSON string in the data file
 * "OnlineDocInfoManager", and refreshes it from the server. A refresh is sent only when forced or
 * when the last successful one is at least six hours old. DoctorInfoRemoteCallback saves the reply
 * and records the time. On failure it calls scheduleRetry, which posts a RefreshRetryTask five
 * minutes later with one fewer retry left.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.datamanager.CachedDataManager;

public final class OnlineDoctorInfoManager extends CachedDataManager<OnlineDoctorInfo> {
	/**
	 * Used by the two-argument getRemoteData as the retry budget, not as a time: a failing refresh
	 * is retried up to 5 more times.
	 */
	public static final int REFRESH_TIME = 5; 

    @Override
    protected final OnlineDoctorInfo localDataFromString(String s) {
        // An empty or null stored string means nothing is cached yet, so null is returned instead
        // of parsing.
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            OnlineDoctorInfo onlinedoctorinfo = (OnlineDoctorInfo) new OnlineDoctorInfo().fromJSONString(s);
            return onlinedoctorinfo;
        }
    }

    @Override
    protected final String localDataToString(OnlineDoctorInfo onlinedoctorinfo) {
        return onlinedoctorinfo.toString();
    }

    @Override
    public final void getRemoteData(Context context, RemoteDataListener datalistener) {
        getRemoteData(context, datalistener, REFRESH_TIME, false);
    }

    public final void getRemoteData(Context context, RemoteDataListener datalistener, int refreshTime, boolean byTime) {
        // skip the request unless forced or the last refresh is at least 6 hours old
        long lastRefreshTime = PreferenceUtils.get(context, "online_doc_info", 0L).longValue();
        long cur = System.currentTimeMillis();
        // The window is 6 * 3600 * 1000 = 21,600,000 ms, which fits in an int. With no stored time
        // the default 0 makes the difference huge, so the first call always sends.
        if (byTime || cur - lastRefreshTime >= 6 * 3600 * 1000) {
            OnlineDoctorInfoRequest onlineDoctorInfoRequest = new OnlineDoctorInfoRequest(new DoctorInfoRemoteCallback(this, context, cur, datalistener, refreshTime));
            getScheduler(context).sendOperation(onlineDoctorInfoRequest);
        }
    }

    final void scheduleRetry(Context context, int retryCount) {
        if (retryCount > 0) {
            // The delay is 300000 ms, or five minutes. Each retry carries retryCount - 1, so
            // starting from 5 gives at most five retries. They are forced and sent without a
            // listener.
            new Handler(context.getMainLooper()).postDelayed(new RefreshRetryTask(this, context, retryCount - 1), 300000);
            return;
        } else {
            return;
        }
    }

    @Override
    protected final String getDataFileName() {
        return "OnlineDocInfoManager";
    }
}
