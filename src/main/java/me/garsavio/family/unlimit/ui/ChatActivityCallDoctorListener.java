package me.garsavio.family.unlimit.ui;

import android.content.DialogInterface;

/**
 * Confirm-call dialog listener.
 */
final class ChatActivityCallDoctorListener implements DialogInterface.OnClickListener {
    final ChatActivity chatActivity;
    final String phone;

    ChatActivityCallDoctorListener(ChatActivity activity, String str) {
        this.chatActivity = activity;
        this.phone = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only button index 1 starts the call. Every other button does nothing.
        if (i == 1) {
            this.chatActivity.gotoCallDoctor(this.phone);
        }
    }
}
