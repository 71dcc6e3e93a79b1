/*
 * Receives the conversation info loaded from the server. A result with a non-empty conversation id
 * builds the chat views and hides the loader; anything else shows an error with a retry hook.
 */
package me.garsavio.family.unlimit.ui;

import android.text.TextUtils;

import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class ConversationInfoLoadCallback implements CachedDataManager.RemoteDataListener {
    final /* synthetic */ ChatActivity chatActivity;

    ConversationInfoLoadCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // me.garsavio.model.datamanager.CachedDataManager.RemoteDataListener
    public void onGetRemoteDataFinish(Object data, Exception e) {
        if (data != null) {
            // The data is stored even when its id is empty, so mConversationInfo can hold that
            // object after the error path runs.
            this.chatActivity.mConversationInfo = (ConversationInfo) data;
            if (!TextUtils.isEmpty(this.chatActivity.mConversationInfo.conversationId)) {
                this.chatActivity.initView();
                this.chatActivity.getLoadingFragment().hide();
                return;
            }
        }
        // The exception is not inspected. A retry asks the activity to fetch the conversation info
        // again.
        this.chatActivity.getLoadingFragment().setCallback(new RetryClickListener(this));
        this.chatActivity.getLoadingFragment().showError("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
    }
}
