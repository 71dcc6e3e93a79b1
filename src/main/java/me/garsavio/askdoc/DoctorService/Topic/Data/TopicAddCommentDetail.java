/*
 * Data model for one added topic comment, filled from a JSON object by the JSONableObject
 * machinery through the @JSONDict key on each field and read back only through getters. The nested
 * GraphBuyInfo carries a coin string and an integer price taken from the graph_buy_info object.
 */
package me.garsavio.askdoc.DoctorService.Topic.Data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class TopicAddCommentDetail extends JSONableObject {

    @JSONDict(key = {"content"})
    private String mContent;
    @JSONDict(key = {"created_time"})
    private String mCreatedTime;
    @JSONDict(key = {"graph_buy_info"})
    private GraphBuyInfo mGraphBuyInfo;
    @JSONDict(key = {"id"})
    private String mId;
    @JSONDict(key = {"is_medicine_comment"})
    private boolean mIsMedicineComment;
    @JSONDict(key = {"nickname"})
    private String mNickname;
    @JSONDict(key = {"refer"})
    private String mRefer;
    @JSONDict(key = {"refer_nickname"})
    private String mReferNickName;
    /**
     * The key is written without braces; for an array-valued annotation element a single value
     * stands for a one-element array, so this is the same as {"topic_id"}.
     */
    @JSONDict(key = "topic_id")
    private int mTopicId;
    @JSONDict(key = {"user_image"})
    private String mUserAvatarUrl;
    
     public TopicAddCommentDetail() { 
        super();
     }

    public String getId() {
        return this.mId;
    }

    public String getContent() {
        return this.mContent;
    }

    public int getTopicId() {
        return this.mTopicId;
    }

    public String getCreatedTime() {
        return this.mCreatedTime;
    }

    public String getNickname() {
        return this.mNickname;
    }

    public String getReferNickName() {
        return this.mReferNickName;
    }

    public String getUserAvatarUrl() {
        return this.mUserAvatarUrl;
    }

    public boolean getIsMedicineComment() {
        return this.mIsMedicineComment;
    }

    /**
     * Named getQuote but returns the value read from the refer key, which pairs with the name
     * returned by getReferNickName.
     */
    public String getQuote() {
        return this.mRefer;
    }

    public GraphBuyInfo getGraphBuyInfo() {
        return this.mGraphBuyInfo;
    }
    
    public static class GraphBuyInfo extends JSONableObject {

        @JSONDict(key = {"coin"})
        public String mCoin;
        @JSONDict(key = {"price"})
        public int mPrice;
    }
}
