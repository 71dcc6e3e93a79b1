/*
 * Receiver that, on each broadcast, merges the intent's extras into a bundle it keeps across
 * broadcasts and then calls the held LiveDetailActivity's onLiveChatPush, which receives none of
 * those extras.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LiveChatPushReceiver extends BroadcastReceiver {

  final LiveDetailActivity$$ReceiverRegistrar registrar;
  final LiveDetailActivity activity;
  private Bundle mBundle = new Bundle();

  LiveChatPushReceiver(LiveDetailActivity$$ReceiverRegistrar registrar,
      LiveDetailActivity activity) {
    this.registrar = registrar;
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Bundle tmpBundle = new Bundle();
    // A broadcast without extras merges an empty bundle, so nothing already in mBundle is dropped.
    if (intent.getExtras() != null) {
      tmpBundle.putAll(intent.getExtras());
    }
    mBundle.putAll(tmpBundle);
    activity.onLiveChatPush();
  }
}
