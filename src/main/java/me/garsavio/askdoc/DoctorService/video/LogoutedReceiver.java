/*
 * Registered by JfManager for MtcLogoutedNotification; onReceive does nothing with the intent.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
