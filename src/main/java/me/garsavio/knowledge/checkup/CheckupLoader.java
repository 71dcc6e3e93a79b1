/*
 * Loads one checkup by id: doLoadData queues a CheckupRequest whose CheckupLoadCallback writes the
 * result back here.
 */
package me.garsavio.knowledge.checkup;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

/**
 * 检查项目数据加载器
 */
public final class CheckupLoader extends DataModel<CheckupDetail>{

	private Context mContext;
	private String mCheckupId;
	
	public CheckupLoader(Context context, String checkupId) {
		// Keeps only the application context, so the loader does not keep a passed-in Activity
		// alive.
		mContext = context.getApplicationContext();
		mCheckupId = checkupId;
	}
	
	@Override
	protected void doLoadData(Object[] params) {
		NetworkRequestQueue.getInstance(mContext).sendRequest(
				new CheckupRequest(mCheckupId), new CheckupLoadCallback(this));
	}
}
