package me.garsavio.docservice.model.doctor.topic;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

/**
 * One doctor topic (article) as the topic lists and the topic page receive it. mContentType 2 means
 * the body is the HTML in mHtmlContent; otherwise it is plain mContent with one optional image.
 */
public class TopicDetail extends JSONableObject {

    public static final int CONTENT_TYPE_HTML = 2;

    /**
     * Each field is filled from the JSON key in its annotation. Renaming a field is fine; changing
     * a key breaks the mapping.
     */
    @JSONDict(key = "id")
    private String mTopicId;

    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "content")
    private String mContent;

    @JSONDict(key = "digest")
    public String digest;

    @JSONDict(key = "image")
    public String mImageUrl;

    @JSONDict(key = "created_time")
    private String mCreatedTime;

    /**
     * Compare with CONTENT_TYPE_HTML to choose mHtmlContent or mContent.
     */
    @JSONDict(key = "content_type")
    public int mContentType;

    @JSONDict(key = "html_content")
    public String mHtmlContent;

    @JSONDict(key = "read_num")
    public int mReadNum;

    @JSONDict(key = "reply_num")
    public int mReplyNum;

    @JSONDict(key = "support_num")
    public int mSupportNum;

    @JSONDict(key = "is_original")
    public boolean mIsOriginal;

    @JSONDict(key = "original_author")
    public String mOriginalAuthor;

    @JSONDict(key = "original_desc")
    public String mOriginalDesc;

    /**
     * The doctor who wrote the topic; null when the answer does not carry one.
     */
    @JSONDict(key = "doctor")
    public ClinicDoctorDetail mClinicDoctor;

    public TopicDetail() {
        super();
    }

    public String getTopicId() {
        return mTopicId;
    }

    /**
     * Never null, so callers may take substrings of it.
     */
    public String getContent() {
        return mContent == null ? "" : mContent;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * The day part of created_time ("2017-09-27 10:20:30" gives "2017-09-27"); other forms are
     * shown as they come.
     */
    public String getCreatedDate() {
        // A missing time gives "" rather than null.
        if (mCreatedTime == null) {
            return "";
        }
        // Trimmed first, so a leading space does not move the '-' away from index 4.
        String time = mCreatedTime.trim();
        int space = time.indexOf(' ');
        // Only a year-first form with a time part is cut. "2017-09-27" alone has no space and
        // comes back whole, and so does "27/09/2017 10:20", because its index 4 is not '-'.
        if (space > 4 && time.charAt(4) == '-') {
            return time.substring(0, space);
        }
        return time;
    }

    public int getReplyNum() {
        return mReplyNum;
    }

    public int getSupportNum() {
        return mSupportNum;
    }

    public ClinicDoctorDetail getClinicDoctor() {
        return mClinicDoctor;
    }
}
