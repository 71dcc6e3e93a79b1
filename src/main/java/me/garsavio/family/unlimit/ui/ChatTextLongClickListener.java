/*
 * On a long press of a text message, posts a message-operate event for the message captured at
 * construction on the content view's event bus.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

import me.garsavio.family.unlimit.model.UnlimitMsg;

final class ChatTextLongClickListener implements View.OnLongClickListener {
    final ChatTextContentView contentView;
    final UnlimitMsg msg;

    ChatTextLongClickListener(ChatTextContentView chatTextContentView, UnlimitMsg unlimitMsg) {
        this.contentView = chatTextContentView;
        this.msg = unlimitMsg;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.contentView.mEventBus.post(new ChatActivity.MsgOperateEvent(this.msg));
        // Returns false, so the long press is not consumed.
        return false;
    }
}
