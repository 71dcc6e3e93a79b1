/*
 * Receives the live group chat push broadcast and asks the banner fragment to redraw from its
 * current data.
 */
package me.garsavio.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class LiveChatReceiver extends BroadcastReceiver {
	final LiveBannerFragment fragment;
      final LiveBannerFragment$$ReceiverRegistrar registrar;
	private Bundle mBundle = new Bundle();

	 LiveChatReceiver (LiveBannerFragment$$ReceiverRegistrar registrar, LiveBannerFragment fragment) {
		this.registrar = registrar;
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// When extras are present, they are copied into a fresh bundle and merged into mBundle, so
		// keys build up across broadcasts and later values overwrite earlier ones.
		Bundle bundle;bundle = new Bundle();if (null != intent.getExtras())bundle.putAll(intent.getExtras());mBundle.putAll(bundle);
		fragment.onLiveChatPush();
	 }
  }
