/*
 * Registers the banner fragment for the live group chat push broadcast. It wires up one
 * LiveChatReceiver that calls back into the fragment, and returns the receivers it created, which
 * here is exactly one.
 */
package me.garsavio.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

public class LiveBannerFragment$$ReceiverRegistrar extends ReceiverRegistrar<LiveBannerFragment> {
    @Override
    protected List<BroadcastReceiver> registerReceivers(Context context, LiveBannerFragment manager) {
        List<BroadcastReceiver> result = new ArrayList<BroadcastReceiver>();
        BroadcastReceiver receiver_onLiveChatPush = new LiveChatReceiver(this, manager);
        registerReceiver(context, manager, receiver_onLiveChatPush, new String[]{"me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH"} ,
                new String[]{}, false, 0        );
        result.add(receiver_onLiveChatPush);
        return result;
    }

}
