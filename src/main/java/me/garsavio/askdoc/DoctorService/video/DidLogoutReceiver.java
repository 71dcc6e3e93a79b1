/*
 * Registered by JfManager for MtcDidLogoutNotification; onReceive ignores the intent and does
 * nothing.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DidLogoutReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
