/*
 * Click handler that starts the chat screen's renew flow and ignores the clicked view.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class ChatActivityRenewListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    ChatActivityRenewListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.chatActivity.renew();
    }
}
