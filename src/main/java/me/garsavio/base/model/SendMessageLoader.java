/*
 * Sends one message through CreateContentRequest and exposes the parsed reply as its data. The
 * conversation id is fixed at construction. Format and content must be set before loading, because
 * doLoadData reads them when it runs. The post is only held for the caller and is never sent.
 */
package me.garsavio.base.model;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ProblemPost;

/**
 * 问问医生消息发送
 */
public final class SendMessageLoader extends DataModel<QASendMessageDetail> {
    private ProblemPost mProblemPost;
    private String mConversationId;
    private MessageContentDetail mMessageContentDetail;
    private String mFormat;

    public SendMessageLoader(String conversationId) {
        mConversationId = conversationId;
    }

    public final void setProblemPost(ProblemPost mProblemPost) {
        this.mProblemPost = mProblemPost;
    }

    public final ProblemPost getProblemPost() {
        return mProblemPost;
    }

    public final void setFormat(String format) {
        mFormat = format;
    }

    public final void setMessageContentDetail(MessageContentDetail messageContentDetail) {
        this.mMessageContentDetail = messageContentDetail;
    }

    @Override
    protected final void doLoadData(Object... objects) {
        // Any load arguments are ignored; the callback moves this loader to loaded or to error.
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(
                new CreateContentRequest(mConversationId, mFormat, mMessageContentDetail), new
                        SendMessageCallback(this));
    }
}
