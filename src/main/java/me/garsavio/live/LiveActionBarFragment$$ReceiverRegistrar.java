/*
 * Creates the fragment's five broadcast receivers, registers each one with its action names, and
 * returns them in registration order. The detail-updated action is registered for both the detail
 * receiver and the share-visibility receiver, so one broadcast reaches two receivers.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

public class LiveActionBarFragment$$ReceiverRegistrar extends ReceiverRegistrar<LiveActionBarFragment> {

    @Override
    protected List<BroadcastReceiver> registerReceivers(Context context, LiveActionBarFragment instance) {
        List<BroadcastReceiver> receivers = new ArrayList();
        BroadcastReceiver receiver0 = new DetailUpdateReceiver(this, instance);
        // This receiver is registered for two actions and is the only one registered with the
        // boolean argument true.
        registerReceiver(context, instance, receiver0, new String[] {"action.live_detail_updated", "live.action.orientation_changed"}, new String[] {}, true, 0);
        receivers.add(receiver0);
        BroadcastReceiver receiver1 = new ToggleFloatLayerReceiver(this, instance);
        registerReceiver(context, instance, receiver1, new String[] {"LiveVideoFragment.action.on_screen_click"}, new String[] {}, false, 0);
        receivers.add(receiver1);
        BroadcastReceiver receiver2 = new SegmentIdReceiver(this, instance);
        registerReceiver(context, instance, receiver2, new String[] {"action.live_segment_id_updated"}, new String[] {}, false, 0);
        receivers.add(receiver2);
        // The share view id is resolved by name for the receiver itself, while registration gets
        // the id constant from LiveResources; every other registration passes 0 in that place.
        int id = context.getResources().getIdentifier("live_actionbar_iv_share", "id", context.getPackageName());
        BroadcastReceiver receiver3 = new ShareVisibilityReceiver(this, id, instance);
        registerReceiver(context, instance, receiver3, new String[] {"action.live_detail_updated"}, new String[] {}, false, LiveResources.IdRes2.live_actionbar_iv_share);
        receivers.add(receiver3);
        BroadcastReceiver receiver4 = new BannerReceiver(this, instance);
        registerReceiver(context, instance, receiver4, new String[] {"live.action.set_banner"}, new String[] {}, false, 0);
        receivers.add(receiver4);
        return receivers;
    }
}
