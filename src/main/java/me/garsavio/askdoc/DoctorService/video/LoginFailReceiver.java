/*
 * Registered by JfManager for MtcLoginDidFailNotification; onReceive does nothing with the intent.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginFailReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
