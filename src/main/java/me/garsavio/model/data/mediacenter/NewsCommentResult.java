/*
 * Read-only result of posting a news comment, decoded from JSON: the new comment's id, its
 * content, the masked IP location, the news item id and a separate comment_id.
 */
package me.garsavio.model.data.mediacenter;

import java.io.Serializable;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class NewsCommentResult extends JSONableObject implements Serializable {

    private static final long serialVersionUID = -6173813700301840217L;

    @JSONDict(key = "new_comment_id")
    private int mNewCommentId;

    // NewsComment内容
    @JSONDict(key = "content")
    private String mContent;
    // ip属地
    @JSONDict(key = "mask_ip")
    private String mMaskIp;
    // 动态ID
    @JSONDict(key = "news_id")
    private int mNewsId;

    /**
     * Read from comment_id, a key distinct from new_comment_id above, so keep the two apart when
     * mapping.
     */
    @JSONDict(key = "comment_id")
    private int mCommentId;

    public int getNewCommentId() {
        return mNewCommentId;
    }

    public String getContent() {
        return mContent;
    }

    public String getMaskIp() {
        return mMaskIp;
    }

    public int getNewsId() {
        return mNewsId;
    }

    public int getCommentId() {
        return mCommentId;
    }
}
