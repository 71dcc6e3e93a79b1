/*
 * Data model for one reply in a topic, populated from JSON through the @JSONDict keys and read
 * through getters. TopicRepliesViewHolder reads it to fill a reply cell, switching to the doctor
 * portrait and name when the doctor object is present.
 */
package me.garsavio.askdoc.DoctorService.Topic.Data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class TopicReply extends JSONableObject {

    @JSONDict(key = "content")
    private String mContent;
    @JSONDict(key = "created_time")
    private String mCreatedTime;
    @JSONDict(key = "id")
    private String mId;
    /**
     * Protected, unlike the other fields; isAuthor returns it, and TopicRepliesViewHolder shows
     * the author flag icon only when it is true.
     */
    @JSONDict(key = "is_author")
    protected boolean mIsAuthor;
    @JSONDict(key = "nickname")
    private String mNickname;
    @JSONDict(key = "refer")
    private String mRefer;
    @JSONDict(key = "refer_nickname")
    private String mReferNickName;
    /**
     * Declares the same id key as mId but as an int; getReplyId returns this field while getId
     * returns the String one.
     */
    @JSONDict(key = "id")
    private int mReplyId;
    @JSONDict(key = "topic_id")
    private int mTopicId;
    @JSONDict(key = "user_image")
    private String mUserAvatarUrl;
    @JSONDict(key = "doctor")
    private ClinicDoctorDetail mClinicDoctor;

    public TopicReply() {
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

    public int getReplyId() {
        return this.mReplyId;
    }

    public String getQuote() {
        return this.mRefer;
    }

    public boolean isAuthor() {
        return this.mIsAuthor;
    }

    public ClinicDoctorDetail getClinicDoctor() {
        return this.mClinicDoctor;
    }
}
