/*
 * Click listener for the new-message tip: it clears the fragment's tip flag, hides the tip button
 * and scrolls the chat to the bottom.
 */
package me.garsavio.live;

import android.view.View;

final class NewMsgTipClickListener
        implements View.OnClickListener {
    final LiveChatFragment fragment;

    NewMsgTipClickListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.isHasNewTip = false;
        this.fragment.mNewMsgTipButton.setVisibility(View.GONE);
        this.fragment.scrollToBottom();
    }
}
