/*
 * Click listener that forwards each click to LiveChatFragment.onPraiseClick, passing the clicked
 * view.
 */
package me.garsavio.live;

import android.view.View;

final class ChatPraiseClickListener
        implements View.OnClickListener {
    final LiveChatFragment$$Processor processor;
    final LiveChatFragment fragment;

    ChatPraiseClickListener(LiveChatFragment$$Processor processor, LiveChatFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the same way as ChatPraiseViewClickListener but is also built with a
        // LiveChatFragment$$Processor.
        this.fragment.onPraiseClick(view);
    }
}
