/*
 * Shows an ordinary chat text message by handing the message and the event bus to a
 * ChatTextContentView.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.ui.ChatTextContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitTextViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "textContent")
    ChatTextContentView mTextContentView;

    public UnlimitTextViewHolder(ConversationInfo mConversationInfo, @NonNull EventBus mEventBus) {
        super(mConversationInfo, mEventBus);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.chat_item_text;
    }

    @Override
    protected void showContentView(Context context, UnlimitMsg msg) {
        // The view receives the same bus that the holder's own click listeners post to.
        mTextContentView.initChatTextView(msg, mEventBus);
    }
}
