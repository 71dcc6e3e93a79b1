/*
 * Registers a StartLiveReceiver for the ACTION_START_LIVE broadcast on behalf of a
 * LiveListFragment and returns it in a list, the only receiver this registrar sets up.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.skyun.broadcastex.api.ReceiverRegistrar;

public class LiveListFragment$$ReceiverRegistrar extends ReceiverRegistrar<LiveListFragment> {
  protected List<BroadcastReceiver> registerReceivers(Context context, LiveListFragment owner) {
    List<BroadcastReceiver> ret = new ArrayList<BroadcastReceiver>();
    StartLiveReceiver receiver = new StartLiveReceiver(this, owner);
    registerReceiver(context, owner, receiver, new String[]{"ACTION_START_LIVE"}, new String[0], false, 0);
    ret.add(receiver);
    return ret;
  }
}
