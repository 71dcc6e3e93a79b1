/*
 * Registers two broadcast receivers for a LiveVideoFragment, each built from this registrar and
 * the fragment: one on the group-chat push action and one on "live.action.on_video_seg_click". It
 * returns both in registration order. Both use empty second arrays and the same false and 0
 * arguments.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

public class LiveVideoFragment$$ReceiverRegistrar extends ReceiverRegistrar<LiveVideoFragment> {

    @Override
    protected List<BroadcastReceiver> registerReceivers (
        Context context, LiveVideoFragment target) {
        List<BroadcastReceiver> receivers = new ArrayList<>();
        LiveChatPushReceiver3 receiver1 = new LiveChatPushReceiver3(this, target);
        registerReceiver(context, target, receiver1,
            new String[]{
                "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH",
            }, new String[]{
            }, false, 0);
        // Each receiver is added to the returned list right after registration, so the list
        // matches exactly what was registered.
        receivers.add(receiver1);
        VideoSegReceiver receiver2 = new VideoSegReceiver(this, target);
        registerReceiver(context, target, receiver2,
            new String[]{
                "live.action.on_video_seg_click",
            }, new String[]{
            }, false, 0);
        receivers.add(receiver2);
        return receivers;
    }
}
