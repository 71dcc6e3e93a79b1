/*
 * JSON-backed model of one news item, as loaded by NewsDetailActivity from the news API. Annotated
 * fields are filled from their JSON keys, and plain getters and setters serve the screens. A
 * nested Product holds a store URL and a rating. The read flag, banner flag, hot list and position
 * have no JSONDict key and are set through code.
 */
package me.garsavio.media.news;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class NewsNormalItem extends JSONableObject {
    public static final String AD_TYPE_BANNER = "banner";
    public static final String AD_TYPE_MIN = "mini_img";

    @JSONDict(key = "is_top")
    private boolean mIsTop = false;

    /**
     * Nested object under the product key, holding a store URL and a rating kept as a string.
     */
    public static class Product extends JSONableObject {

        @JSONDict(key = "store_url")
        private String mStoreUrl;

        public String getStoreUrl() {
            return mStoreUrl;
        }

        public void setStoreUrl(String mStoreUrl) {
            this.mStoreUrl = mStoreUrl;
        }

        @JSONDict(key = "rating")
        private String mRating;

        public String getRating() {
            return mRating;
        }

        public void setRating(String mRating) {
            this.mRating = mRating;
        }
    }

    /**
     * Two keys are listed, news_id and id. The default of -1 stays apart from the positive ids
     * NewsDetailActivity accepts.
     */
    @JSONDict(key = {"news_id", "id"}, defValue = "-1")
    private int mNewsId;

    @JSONDict(defValue = "0", key = "favor_num")
    private int mFavorNum;

    @JSONDict(defValue = "false", key = "is_favor")
    private boolean mIsFavor;

    /**
     * Starts at -1 from the initializer rather than a defValue, the same -1 default as
     * NewsDetailActivity's volunteer id.
     */
    @JSONDict(key = "volunteer_activity_id")
    private int mVolunteerId = -1;

    @JSONDict(key = "nick_name")
    private String mNickname;

    @JSONDict(key = "title")
    private String mTitle;

    /**
     * The type is a string defaulting to "0", and its display text defaults to a fixed Chinese
     * label.
     */
    @JSONDict(key = "news_type", defValue = "0")
    private String mNewsType;

    @JSONDict(key = "news_type_txt", defValue = "其他")
    private String mNewsTypeTxt;

    @JSONDict(key = "date")
    private String mDate;

    @JSONDict(key = "source")
    private String mSource;

    @JSONDict(key = "image")
    private String mImageUrl;

    /**
     * The digest defaults to an empty string, while title, date, source and the image URLs have no
     * default.
     */
    @JSONDict(key = "digest", defValue = "")
    private String mDigest;

    @JSONDict(key = "mini_img")
    private String mMiniImgUrl;

    @JSONDict(key = "product")
    private Product mProduct;

    /**
     * Has no JSON key, so the read state changes only through setHasRead.
     */
    private boolean mHasRead;

    @JSONDict(defValue = "false", key = "need_comment")
    private boolean mNeedComment;

    /**
     * NewsDetailActivity shows this count in its comment bar and adds one after each successful
     * comment.
     */
    @JSONDict(key = "comment_num")
    private int mCommentNum;

    @JSONDict(key = "share_num")
    private int mShareNum;

    /**
     * The ad fields are public and read directly; they have no accessors.
     */
    @JSONDict(key = "ad_type")
    public String mAdtype;
    @JSONDict(key = "ad_url")
    public String mAdUrl;
    @JSONDict(key = "news_topic_id")
    private int mNewsTopicId;

    @JSONDict(key = "doctor_id")
    private String mDoctorId;


    private boolean mIsBanner = false;

    /**
     * A public list with no JSON key, null until some code assigns it.
     */
    public ArrayList<NewsNormalItem> mHots;

    public int mPosition;

    /**
     * These sort constants are public static but not final, so any code can reassign them.
     */
    public static int SORT_BY_FAVOR = 0;
    public static int SORT_BY_TIME = 1;

    public int getNewsTopicId() {
        return mNewsTopicId;
    }

    public void setNewsTopicId(int newsTopicId) {
        this.mNewsTopicId = newsTopicId;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public void setDoctorId(String doctorId) {
        this.mDoctorId = doctorId;
    }

    public boolean isNeedComment() {
        return mNeedComment;
    }

    public void setNeedComment(boolean mNeedComment) {
        this.mNeedComment = mNeedComment;
    }

    public int getCommentNum() {
        return mCommentNum;
    }

    public void setCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

    public int getShareNum() {
        return mShareNum;
    }

    public void setShareNum(int mShareNum) {
        this.mShareNum = mShareNum;
    }

    public boolean isBanner() {
        return mIsBanner;
    }

    public void setIsBanner(boolean isBanner) {
        this.mIsBanner = isBanner;
    }

    public int getNewsId() {
        return mNewsId;
    }

    public void setNewsId(int mNewsId) {
        this.mNewsId = mNewsId;
    }

    public int getFavorNum() {
        return mFavorNum;
    }

    public void setFavorNum(int mFavorNum) {
        this.mFavorNum = mFavorNum;
    }

    public void increaseFavorNum(int num) {
        // Adds num to the count, so a negative num lowers it: 5 favors plus -1 gives 4. Nothing
        // stops the count from going below zero.
        mFavorNum += num;
    }

    public boolean isFavor() {
        return mIsFavor;
    }

    public void setIsFavor(boolean isFavor) {
        this.mIsFavor = isFavor;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public String getSource() {
        return mSource;
    }

    public void setNewsType(String mNewsType) {
        this.mNewsType = mNewsType;
    }

    public String getNewsType() {
        return mNewsType;
    }

    public String getNewsTypeTxt() {
        return mNewsTypeTxt;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getDigest() {
        return mDigest;
    }

    public void setMiniImgUrl(String mini_img) {
        this.mMiniImgUrl = mini_img;
    }

    public String getMiniImgUrl() {
        return mMiniImgUrl;
    }

    public Product getProduct() {
        return mProduct;
    }

    public boolean isHasRead() {
        return mHasRead;
    }

    public void setHasRead(boolean mHasRead) {
        this.mHasRead = mHasRead;
    }

    public int getVolunteerId() {
        return mVolunteerId;
    }

    public void setVolunteerId(int mVolunteerId) {
        this.mVolunteerId = mVolunteerId;
    }

    public String getNickname() {
        return mNickname;
    }

    public boolean isTop() {
        return mIsTop;
    }
}
