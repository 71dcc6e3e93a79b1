/*
 * Receiver that merges each broadcast's extras into a bundle it keeps and hands the LiveDetail
 * found there to the held LiveDetailActivity's onLiveDetailUpdate.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LiveDetailUpdateReceiver extends BroadcastReceiver {

  final LiveDetailActivity$$ReceiverRegistrar registrar;
  final LiveDetailActivity activity;
  private Bundle mBundle = new Bundle();

  LiveDetailUpdateReceiver(LiveDetailActivity$$ReceiverRegistrar registrar,
      LiveDetailActivity activity) {
    this.registrar = registrar;
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Bundle tmpBundle = new Bundle();
    if (intent.getExtras() != null) {
      tmpBundle.putAll(intent.getExtras());
    }
    mBundle.putAll(tmpBundle);
    Bundle bundle = mBundle;
    // The key is the class name of LiveDetail; since mBundle keeps earlier keys, a broadcast
    // lacking it repeats the last detail received, or passes null if none has arrived yet.
    activity.onLiveDetailUpdate((me.garsavio.live.model.LiveDetail) bundle
        .get("me.garsavio.live.model.LiveDetail"));
  }
}
