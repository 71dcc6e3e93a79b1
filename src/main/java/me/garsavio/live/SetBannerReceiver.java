/*
 * Receiver that merges each broadcast's extras into a bundle it keeps and passes the Boolean
 * stored there to the held LiveDetailActivity's onSetBanner.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SetBannerReceiver extends BroadcastReceiver {

  final LiveDetailActivity$$ReceiverRegistrar registrar;
  final LiveDetailActivity activity;
  private Bundle mBundle = new Bundle();

  SetBannerReceiver(LiveDetailActivity$$ReceiverRegistrar registrar, LiveDetailActivity activity) {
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
    // The key is the string "java.lang.Boolean"; until a broadcast carries it null is passed, and
    // later broadcasts without it repeat the last value.
    activity.onSetBanner((java.lang.Boolean) bundle.get("java.lang.Boolean"));
  }
}
