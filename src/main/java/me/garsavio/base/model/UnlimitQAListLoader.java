/*
 * Loads a conversation's messages page by page and merges each page into one QAUnlimitListDetail.
 * A start of 0 counts as a history page and is placed before the messages already held; any other
 * start is appended after them. The direction is up only when a last id has been set and start is
 * 0. Posts for the list come from getProblemPostList on each page.
 */
package me.garsavio.base.model;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ProblemPost;

/**
 * 无限问答问题空间消息列表 loader
 *
 */
public final class UnlimitQAListLoader extends ListModelWithHints<QAUnlimitListDetail> {

    private String mConversationId;
    private int mLastId = -1; // 用于加载该id前的消息
    private String mDirection;

    public UnlimitQAListLoader(String conversationId) {
        mConversationId = conversationId;
    }

    public final void setLastId(int lastId) {
        mLastId = lastId;
    }

    @Override
    protected final void getDataByRange(int start, int count) {
        // With last id 120 and start 0 the request goes up from 120; with the last id still -1, or
        // with a start above 0, it goes down.
        if (start == 0 && mLastId != -1) { // 加载历史消息
            mDirection = ConversationDetailRequest.DIRECTION_FOR_UP;
        } else { // 加载新消息
            mDirection = ConversationDetailRequest.DIRECTION_FOR_DOWN;
        }
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(
                new ConversationDetailRequest(mConversationId, mLastId, count, mDirection), defaultHttpCallback(start));
    }

    @Override
    protected final List extractList(QAUnlimitListDetail data) {
        ArrayList<ProblemPost> problemPostList = new ArrayList<ProblemPost>();
        // Null data or an empty message list gives an empty list rather than null.
        if (data == null || data.messageList == null || data.messageList.size() == 0) {
            return problemPostList;
        } else {
            return data.getProblemPostList();
        }
    }

    @Override
    public final void onRequestDataReturn(int start, QAUnlimitListDetail data) {
        if (start == 0) {
            addHistoryData(data); // 加载历史消息
        } else {
            addNewData(data); // 增加新消息
        }

        // mHasMore is set to true after every page, whatever it held before.
        this.mHasMore = true;
        if (this.isListEmpty()) {
            setStatus(STATUS_EMPTY);
        } else {
            setStatus(STATUS_LOADED);
        }
    }

    /**
     * 增加新消息，新消息拼在历史消息记录的后面
     */
    private void addNewData(QAUnlimitListDetail data) {
        // The first page is stored as it is; after that, only the message list grows.
        if (getData() == null) {
            setData(data);
        } else if (data != null && data.messageList != null) {
            // 在历史消息记录中添加新消息
            ((QAUnlimitListDetail) getData()).messageList.addAll(data.messageList);
        }
    }

    /**
     * 加载历史消息记录，已有消息拼在新加载的历史消息记录的后面
     */
    private void addHistoryData(QAUnlimitListDetail data) {
        if (getData() == null) {
            // The new history page receives the existing messages after its own and becomes the
            // stored data, so older messages come first.
            setData(data);
        } else if (data.messageList != null) {
            // 在新加载的历史数据后添加已有消息记录
            data.messageList.addAll(((QAUnlimitListDetail) getData()).messageList);
            setData(data);
        }
    }
}
