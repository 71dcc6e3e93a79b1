/*
 * Receiver that merges each broadcast's extras into a bundle it keeps and passes the Integer
 * stored there to the held LiveDetailActivity's setOrientation.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class OrientationReceiver extends BroadcastReceiver {

  final LiveDetailActivity$$ReceiverRegistrar registrar;
  final LiveDetailActivity activity;
  private Bundle mBundle = new Bundle();

  OrientationReceiver(LiveDetailActivity$$ReceiverRegistrar registrar, LiveDetailActivity activity) {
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
    // The key is the string "java.lang.Integer"; if no broadcast has carried it yet, null is
    // passed, and a later broadcast without it repeats the last value.
    activity.setOrientation((java.lang.Integer) bundle.get("java.lang.Integer"));
  }
}
