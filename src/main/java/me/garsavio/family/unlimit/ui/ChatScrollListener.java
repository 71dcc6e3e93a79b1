/*
 * Pauses Picasso loads tagged "chat_image" while the chat list flings, and resumes them in every
 * other scroll state.
 */
package me.garsavio.family.unlimit.ui;

import android.widget.AbsListView;

final class ChatScrollListener implements AbsListView.OnScrollListener {
    final /* synthetic */ ChatActivity chatActivity;

    ChatScrollListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // 2 is AbsListView.SCROLL_STATE_FLING. Idle and touch-scroll both take the resume branch.
        if (scrollState == 2) {
            com.squareup.picasso.Picasso.with(this.chatActivity.getApplicationContext()).pauseTag("chat_image");
        } else {
            com.squareup.picasso.Picasso.with(this.chatActivity.getApplicationContext()).resumeTag("chat_image");
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
