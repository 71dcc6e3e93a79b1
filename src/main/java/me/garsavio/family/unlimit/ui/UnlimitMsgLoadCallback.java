/*
 * Applies the result of loading chat messages to the chat screen. On success the adapter's message
 * list is replaced. On success and on failure alike, the list's refresh and load-more states end
 * and the progress dialog is dismissed.
 */
package me.garsavio.family.unlimit.ui;

import java.util.List;

import me.garsavio.family.unlimit.LoadMsgCallback;
import me.garsavio.family.unlimit.model.UnlimitMsg;

final class UnlimitMsgLoadCallback implements LoadMsgCallback {
    final /* synthetic */ ChatActivity chatActivity;

    UnlimitMsgLoadCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // me.garsavio.family.unlimit.LoadMsgCallback
    public void onLoadSuccess(List<UnlimitMsg> list) {
        this.chatActivity.mChatMsgAdapter.setMsgList(list);
        this.chatActivity.mMessageListView.stopRefresh();
        this.chatActivity.mMessageListView.stopLoadMore();
        this.chatActivity.dismissProgressDialog();
    }

    @Override // me.garsavio.family.unlimit.LoadMsgCallback
    public void onLoadFailed(Exception e) {
        // The exception is ignored, so the messages already shown stay in place.
        this.chatActivity.mMessageListView.stopRefresh();
        this.chatActivity.mMessageListView.stopLoadMore();
        this.chatActivity.dismissProgressDialog();
    }
}
