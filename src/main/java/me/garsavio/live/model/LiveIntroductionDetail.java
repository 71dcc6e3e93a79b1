/*
 * Holds the introduction page data for one live lecture: attendance flag, HTML intro, title,
 * rating link, past lives, speaker cards, recommended doctors, video segments, related news,
 * banner and ad info. Each field is filled by the inherited JSON mapping from the key on its
 * annotation. The nested Speaker, LiveRecommendDoctor and LiveRelatedNews classes describe the
 * entries of the corresponding lists.
 */
package me.garsavio.live.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class LiveIntroductionDetail extends JSONableObject {

    /**
     * Initialized to true before any parsing takes place.
     */
    @JSONDict(key = "attended")
    public boolean mAttended = true;

    @JSONDict(key = "introduce_html")
    public String mIntroduce;

    /**
     * The annotation lists both title and name as keys for this one field.
     */
    @JSONDict(key = {"title", "name"})
    public String mTitle;

    /**
     * The url_rate value is kept in mCommentUrl.
     */
    @JSONDict(key = "url_rate")
    public String mCommentUrl;

    @JSONDict(key = "past_lives")
    public ArrayList<PastLiveDetail> mPastLiveList;

    @JSONDict(key = "doctor_card_list")
    public ArrayList<Speaker> mSpeakerList;

    @JSONDict(key = "recommend_doctor_list")
    public ArrayList<LiveRecommendDoctor> mDoctorList;

    @JSONDict(key = "video_segment_list")
    public ArrayList<LiveVideoVodUrl> mSegmentVideos;

    @JSONDict(key = "related_news_list")
    public ArrayList<LiveRelatedNews> mRelatedNewsList;

    @JSONDict(key = "banner")
    public String mBanner;

    @JSONDict(key = "ad_info")
    public ShareInfo2 mAdInfo;

    /**
     * One entry of doctor_card_list. Doctor fields such as hospital and clinic sit beside the
     * community fields, and mUserType tells which set applies.
     */
    public static class Speaker extends JSONableObject {
        @JSONDict(key = "image")
        public String mAvatar;

        @JSONDict(key = "achievement")
        public String mAchievement;

        @JSONDict(key = "id")
        public String mDoctorId;

        @JSONDict(key = "good_at")
        public String mGoodAt;

        @JSONDict(key = "title")
        public String mTitle;

        @JSONDict(key = "name")
        public String mName;

        @JSONDict(key = "hospital_name")
        public String mHospitalName;

        @JSONDict(key = "clinic_name")
        public String mClinicName;

        /**
         * "doctor" for a doctor; other speakers are shown with their community tag and
         * description.
         */
        @JSONDict(key = "user_type")
        public String mUserType;

        @JSONDict(key = "doctor_title")
        public String mDoctorTitle;

        @JSONDict(key = "community_tag")
        public String mCommunityTag;

        @JSONDict(key = "community_desc")
        public String mCommunityDesc;
    }

    /**
     * One entry of recommend_doctor_list. It uses the same keys as Speaker for the shared fields
     * but has no achievement, user-type or community fields.
     */
    public static class LiveRecommendDoctor extends JSONableObject {
        @JSONDict(key = "name")
        public String mName;

        @JSONDict(key = "id")
        public String mDoctorId;

        @JSONDict(key = "image")
        public String mImage;

        @JSONDict(key = "title")
        public String mTitle;

        @JSONDict(key = "good_at")
        public String mGoodAt;

        @JSONDict(key = "hospital_name")
        public String mHospitalName;

        @JSONDict(key = "clinic_name")
        public String mClinicName;
    }

    public static class LiveRelatedNews extends JSONableObject {
        @JSONDict(key = "image")
        public String mImage;

        /**
         * news_id is parsed as an int here, while the other ids in these models are strings.
         */
        @JSONDict(key = "news_id")
        public int mNewsId;

        @JSONDict(key = "title")
        public String mTitle;
    }
}
