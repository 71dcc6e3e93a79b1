/*
 * Posts a user comment on a doctor topic. The topic id goes into the URL path, and the comment
 * text, plus an optional replied-to id, goes into the POST body. The response is parsed into a
 * NewsCommentResult.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.mediacenter.NewsCommentResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

import java.util.Locale;

public final class AddTopicCommentOperation extends PostOperation {
    private String mComment;
    private String mReplyId;
    private int mTopicId;

    public AddTopicCommentOperation(int topicId, String replyId, String comment, NetworkOperation.OperationListener listener) {
        super(listener);
        mReplyId = "";
        this.mTopicId = topicId;
        this.mReplyId = replyId;
        this.mComment = comment;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the %d digits ASCII whatever the device locale, so topicId 42 gives
        // /api/v5/doctor_topic/42/add_user_comment.
        return String.format(Locale.US, "/api/v5/doctor_topic/%d/add_user_comment", Integer.valueOf(this.mTopicId));
    }

    @Override
    protected final String[] getPostData() {
        // The body is a flat key, value, key, value array. refer_id is added only when the reply
        // id is neither null nor empty (TextUtils.isEmpty covers both), so without it the post is
        // a top-level comment.
        return !TextUtils.isEmpty(this.mReplyId) ? new String[]{"content", this.mComment, "refer_id", "" + this.mReplyId} : new String[]{"content", this.mComment};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new NewsCommentResult();
    }
}
