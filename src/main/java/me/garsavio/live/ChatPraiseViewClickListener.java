/*
 * Click listener, built from the fragment alone, that forwards each click and its view to
 * LiveChatFragment.onPraiseClick.
 */
package me.garsavio.live;

import android.view.View;

final class ChatPraiseViewClickListener
        implements View.OnClickListener {
    final LiveChatFragment fragment;

    ChatPraiseViewClickListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onPraiseClick(view);
    }
}
