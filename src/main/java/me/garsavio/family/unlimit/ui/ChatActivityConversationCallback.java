/*
 * Receives a conversation fetched through the cached data manager. If it differs from the
 * conversation the chat screen holds, it installs the new one and refreshes the title, the retired
 * state and the message adapter.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class ChatActivityConversationCallback implements CachedDataManager.RemoteDataListener {
    final ChatActivity chatActivity;

    ChatActivityConversationCallback(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception exception) {
        // A failed or empty fetch leaves the current conversation and the screen untouched.
        if (exception != null || data == null) {
            return;
        }
        // The current mConversationInfo must be non-null here.
        ConversationInfo conversationInfo = (ConversationInfo) data;
        // The check compares string forms, so a fetch whose text equals the current one causes no
        // refresh and no adapter redraw.
        if (!conversationInfo.toString().equals(this.chatActivity.mConversationInfo.toString())) {
            this.chatActivity.mConversationInfo = conversationInfo;
            this.chatActivity.updateTitle();
            this.chatActivity.changeRetiredStatus();
            if (this.chatActivity.mChatMsgAdapter != null) {
                this.chatActivity.mChatMsgAdapter.setConversationInfo(this.chatActivity.mConversationInfo);
            }
        }
    }
}
