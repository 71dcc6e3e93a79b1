/*
 * Registers a single receiver, for the action "live.action.on_play_next_seg". That receiver
 * delivers the segment id to LiveIntroFragment.onPlayNextSeg.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

/**
 * Registers PlayNextSegReceiver, which drives onPlayNextSeg when the video fragment moves to
 * another segment.
 */
public class LiveIntroFragment$$ReceiverRegistrar extends ReceiverRegistrar<LiveIntroFragment> {

    @Override
    protected List<BroadcastReceiver> registerReceivers(Context context, LiveIntroFragment target) {
        List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
        PlayNextSegReceiver receiver = new PlayNextSegReceiver(this, target);
        // The receiver is added to the returned list, so the caller holds every receiver
        // registered here.
        registerReceiver(context, target, receiver, new String[] {"live.action.on_play_next_seg"},
                new String[] {}, false, 0);
        receivers.add(receiver);
        return receivers;
    }
}
