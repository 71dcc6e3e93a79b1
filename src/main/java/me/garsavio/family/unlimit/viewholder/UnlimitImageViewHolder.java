/*
 * Renders an image message by giving the layout both the list of image messages set on this holder
 * and the current message. Call setImageList before binding, because showContentView passes
 * whatever mImageList holds at that moment, null included.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.ui.ChatImageLayout;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitImageViewHolder extends UnlimitViewHolder {
    /**
     * The holder keeps the list reference exactly as it is given through setImageList.
     */
    private List<UnlimitMsg> mImageList;

    @ViewBinding(idStr = "imagelayout")
    ChatImageLayout mChatImageLayout;

    public UnlimitImageViewHolder(ConversationInfo conversationInfo, @NonNull EventBus eventBus) {
        super(conversationInfo, eventBus);
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected int getContentViewLayout() {
        return R.layout.chat_item_image;
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected void showContentView(Context context, UnlimitMsg unlimitMsg) {
        // The image list is handed over before the current message is initialised in the layout.
        this.mChatImageLayout.setImageList(this.mImageList);
        this.mChatImageLayout.initChatImageView(unlimitMsg, this.mEventBus);
    }

    public void setImageList(List<UnlimitMsg> list) {
        this.mImageList = list;
    }
}
