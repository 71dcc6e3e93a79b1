/*
 * Retry hook for the loading fragment's error view. A tap reaches the chat activity through the
 * callback that installed this hook and fetches the conversation info from the server again.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.base.fragment.GarsavioLoadingFragment;

final class RetryClickListener implements GarsavioLoadingFragment.RetryCallback {
    final /* synthetic */ ConversationInfoLoadCallback outer;

    RetryClickListener(ConversationInfoLoadCallback conversationInfoLoadCallback) {
        this.outer = conversationInfoLoadCallback;
    }

    @Override // me.garsavio.base.fragment.GarsavioLoadingFragment.RetryCallback
    public void onRetryClicked() {
        this.outer.chatActivity.getConversationInfoFromRemote();
    }
}
