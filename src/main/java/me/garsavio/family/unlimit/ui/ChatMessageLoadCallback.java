/*
 * Updates the chat message list when a message load finishes. On success it stops the list's
 * refresh and load-more indicators, swaps in the loaded messages and moves the selection by the
 * number of new rows. On failure it only stops the indicators and turns pull-to-refresh back on.
 */
package me.garsavio.family.unlimit.ui;

import java.util.List;

import me.garsavio.family.unlimit.LoadMsgCallback;
import me.garsavio.family.unlimit.model.UnlimitMsg;

final class ChatMessageLoadCallback implements LoadMsgCallback {
    final ChatActivity chatActivity;

    ChatMessageLoadCallback(ChatActivity activity) {
        chatActivity = activity;
    }

    @Override
    public final void onLoadSuccess(List<UnlimitMsg> msgs) {
        int addCount;
        chatActivity.mMessageListView.stopRefresh();
        chatActivity.mMessageListView.stopLoadMore();
        if (msgs.size() > this.chatActivity.mChatMsgAdapter.getCount()) {
            chatActivity.mMessageListView.setPullRefreshEnable(true);
        }
        // The count is taken before setMsgList, because afterwards the adapter count equals
        // msgs.size() and the difference would be 0. For example, 30 loaded messages over 20 shown
        // gives 10, so row 10 is selected.
        addCount = msgs.size() - this.chatActivity.mChatMsgAdapter.getCount();
        chatActivity.mChatMsgAdapter.setMsgList(msgs);
        chatActivity.mMessageListView.setSelection(addCount);
    }

    @Override
    public final void onLoadFailed(Exception e) {
        this.chatActivity.mMessageListView.stopRefresh();
        this.chatActivity.mMessageListView.stopLoadMore();
        this.chatActivity.mMessageListView.setPullRefreshEnable(true);
    }
}
