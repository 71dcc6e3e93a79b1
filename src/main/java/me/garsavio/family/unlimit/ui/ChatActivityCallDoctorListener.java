/*
 * Dialog click handler that sends the chat screen into its call-doctor flow, using the phone
 * number captured at construction.
 */
package me.garsavio.family.unlimit.ui;

import android.content.DialogInterface;

final class ChatActivityCallDoctorListener implements DialogInterface.OnClickListener {
    final ChatActivity chatActivity;
    final String phone;

    ChatActivityCallDoctorListener(ChatActivity activity, String phone) {
        this.chatActivity = activity;
        this.phone = phone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only button index 1 starts the call, and every other index does nothing here.
        if (which == 1) {
            this.chatActivity.gotoCallDoctor(this.phone);
        }
    }
}
