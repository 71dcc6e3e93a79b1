/*
 * A broadcast receiver whose onReceive ignores its context and intent and takes no action.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class EmptyVideoReceiverA extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

    }
}
