/*
 * Handles the phone-ask button. It posts CloseMoreEvent on the activity's bus first, so the
 * event's listeners react before phoneAsk runs.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

import me.garsavio.base.adapter.CloseMoreEvent;

final class PhoneAskClickListener implements View.OnClickListener {
    final /* synthetic */ ChatActivity chatActivity;

    PhoneAskClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.chatActivity.mEventBus.post(new CloseMoreEvent());
        this.chatActivity.phoneAsk();
    }
}
