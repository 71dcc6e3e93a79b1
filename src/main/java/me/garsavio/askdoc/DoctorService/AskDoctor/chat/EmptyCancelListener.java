/*
 * Cancel listener whose onCancel is empty, so cancelling the dialog changes nothing on the held
 * activity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.DialogInterface;

final class EmptyCancelListener
        implements DialogInterface.OnCancelListener {
    final BaseChatActivity activity;

    EmptyCancelListener(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
