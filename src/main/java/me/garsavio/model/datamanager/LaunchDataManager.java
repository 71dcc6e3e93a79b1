/*
 * Caches the server's launch data as JSON text in the data file LaunchRequestManager. It refreshes
 * that data with a LaunchRequestOperation, whose callback saves the reply and sets requestSuccess.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import java.lang.ref.SoftReference;

import me.garsavio.model.data.LaunchData;
import me.garsavio.model.network.weboperations.LaunchRequestOperation;

public final class LaunchDataManager extends CachedDataManager<LaunchData> {

	/**
	 * Held through a soft reference, so the garbage collector may reclaim the instance when memory
	 * is short; the next getInstance call then creates a new one.
	 */
	private static SoftReference<LaunchDataManager> manager = null;
	public static boolean requestSuccess = false;
	private int mRequestCount = 0;

	public static LaunchDataManager getInstance() {
		if (manager == null || manager.get() == null) {
			manager = new SoftReference<LaunchDataManager>(new LaunchDataManager());
		}
		return manager.get();
	}

	@Override
	protected final String getDataFileName() {
		return "LaunchRequestManager";
	}

	@Override
	protected final LaunchData localDataFromString(String str) {
		return (LaunchData) new LaunchData().fromJSONString(str);
	}

	@Override
	protected final String localDataToString(LaunchData data) {
		// A null value is written as an empty file.
		return data != null ? data.toString() : "";
	}

	@Override
	public final void getRemoteData(Context context, RemoteDataListener listener) {
		LaunchRequestOperation operation = new LaunchRequestOperation(new LaunchDataCallback(this, context));

		getScheduler(context).sendOperation(operation);
	}
}
