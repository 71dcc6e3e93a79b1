/*
 * DataModel for a NativeDialogue. Each load queues a NativeDialogueRequest, and
 * NativeDialogueCallback sets the data and status once it answers.
 */
package me.garsavio.assistant.topic.model.dialogue;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;

public final class NativeDialogueLoader extends DataModel<NativeDialogue> {

	private Context mContext;

	public NativeDialogueLoader(Context context) {
		mContext = context;
	}
	
	@Override
	protected void doLoadData(Object[] params) {
		NetworkRequestQueue.getInstance(mContext).sendRequest(new NativeDialogueRequest(mContext), new NativeDialogueCallback(this));
	}
	
}
