/*
 * DataModel for a TalkDetail tied to a time string. Each load sends a StepsDetailRequest carrying
 * that time through the shared request queue. StepsDetailCallback then fills in the data and
 * status.
 */
package me.garsavio.assistant.other.model.steps;

import android.content.Context;

import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class StepsDetailLoader extends DataModel<TalkDetail> {

	private Context mContext;
	private String mCurrentTime;

	public StepsDetailLoader(Context context, String currentTime) {
		mContext = context;
		mCurrentTime = currentTime;
	}

	@Override
	protected void doLoadData(Object[] params) {
		NetworkRequestQueue.getInstance(mContext).sendRequest(new StepsDetailRequest(mCurrentTime), new StepsDetailCallback(this));
	}
}
