/*
 * Registered by JfManager for MtcLoginPasswordNotification; onReceive does nothing with the
 * intent.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginPasswordReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
