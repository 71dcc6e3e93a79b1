/*
 * DataModel for a MisfitDetail. Each load queues a fresh MisfitAuthorizeUrlRequest, and
 * MisfitAuthorizeCallback fills in the result and status.
 */
package me.garsavio.assistant.other.model.thirdBind;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class MisfitAuthorizeLoader extends DataModel<MisfitDetail> {
	private Context mContext;

	public MisfitAuthorizeLoader(Context context) {
		mContext = context;
	}

	@Override
	protected void doLoadData(Object[] params) {
		NetworkRequestQueue.getInstance(mContext).sendRequest(new MisfitAuthorizeUrlRequest(mContext), new MisfitAuthorizeCallback(this));
	}
}
