/*
 * Posts a new comment to one news item, optionally as a reply and with an image list, and has the
 * response parsed into a NewsCommentResult.
 */
package me.garsavio.media.news;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.mediacenter.NewsCommentResult;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

import java.util.Locale;

public final class AddNewsCommentRequest extends PostOperation {
    
    private int mNewsId;
    private String mReplyId = "";
    private String mComment;
    private String mImageList;
    
    public AddNewsCommentRequest(int newsId, String replyId, String comment, String imageList,
            OperationListener l) {
        super(l);
        mNewsId = newsId;
        mReplyId = replyId;
        mComment = comment;
        mImageList = imageList;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the news id in ASCII digits, so for id 42 the path is
        // /api/v4/news/42/add_comment/.
        return String.format(Locale.US, "/api/v4/news/%d/add_comment/", mNewsId);
    }

    /**
     * Returns alternating key/value pairs. comment_id and image_list are sent only when non-empty,
     * and TextUtils.isEmpty treats null as empty. For reply "15" with no images the array is
     * content, text, comment_id, 15.
     */
    @Override
    protected final String[] getPostData() {
        String[] data;
        if (!TextUtils.isEmpty(mReplyId) && !TextUtils.isEmpty(mImageList)) {
            data = new String[] {"content", mComment, "comment_id", mReplyId, "image_list", mImageList};
        } else if (!TextUtils.isEmpty(mImageList)) {
            data = new String[] {"content", mComment, "image_list", mImageList};
        } else if (!TextUtils.isEmpty(mReplyId)) {
            data = new String[] {"content", mComment, "comment_id", mReplyId };
        } else {
            data = new String[] {"content", mComment};
        }
        return data;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new NewsCommentResult();
    }

}
