/*
 * Registers the fragment's two bus receivers against a context and returns them in registration
 * order: a live-detail refresh receiver and a group chat push receiver, each built with this
 * registrar and the fragment.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

public class LiveVideoFragment2$$ReceiverRegistrar extends ReceiverRegistrar<LiveVideoFragment2> {

	@Override
	protected List<BroadcastReceiver> registerReceivers(Context context, LiveVideoFragment2 object) {
		List<BroadcastReceiver> ret = new ArrayList<>();
		LiveDetailRefreshReceiver receiver1 = new LiveDetailRefreshReceiver(this, object);
		// The two registrations differ only in the boolean flag, which is true for the detail
		// refresh and false for the chat push. Both pass an empty second array and 0.
		registerReceiver(context, object, receiver1, new String[]{"action.live_detail_updated"}, new String[]{ }, true, 0);
		ret.add(receiver1);
		LiveChatPushReceiver2 receiver2 = new LiveChatPushReceiver2(this, object);
		registerReceiver(context, object, receiver2, new String[]{"me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH"}, new String[]{ }, false, 0);
		ret.add(receiver2);
		return ret;
	}

}
