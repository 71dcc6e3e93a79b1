/*
 * Holds one favored health news item. Each field is private, tied by @JSONDict to a JSON key and
 * read through a getter, and there are no setters. Two getters replace a null or empty value with
 * a default, so callers get the news type as "" and the favor count as "0" instead. position has
 * no @JSONDict key and marks the item's index in a list.
 */
package me.garsavio.model.data.usercenter;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 收藏的健康资讯参数类
 */
public class FavoredNews extends JSONableObject {
    @JSONDict(key = "digest")
    private String mDigest;

    /**
     * The news id is an int, while the comment and favor counts are kept as strings.
     */
    @JSONDict(key = "id")
    private int mNewsId;

    @JSONDict(key = "title")
    private String mTitle;

    @JSONDict(key = "comment_num")
    private String mCommentNum;

    @JSONDict(key = "content")
    private String mContent;

    @JSONDict(key = "date")
    private String mDate;

    @JSONDict(key = "favor_num")
    private String mFavorNum;

    @JSONDict(key = "mini_img")
    private String mMiniImgUrl;

    @JSONDict(key = "image")
    private String mImageUrl;

    @JSONDict(key = "news_type_txt")
    private String mNewsType;

    // 自定义字段 用于标记列表中的index
    public int position;

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public int getNewsId() {
        return mNewsId;
    }

    public String getContent() {
        return mContent;
    }

    public String getMiniImgUrl() {
        return mMiniImgUrl;
    }

    public String getDigest() {
        return mDigest;
    }

    public String getDate() {
        return mDate;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns "".
     */
    public String getNewsType() {
        return TextUtils.isEmpty(mNewsType) ? "" : mNewsType;
    }

    /**
     * A null or empty favor_num gives "0", so a count of "" shows as 0 rather than as blank text.
     */
    public String getFavorNum() {
        return TextUtils.isEmpty(mFavorNum) ? "0" : mFavorNum;
    }

    public String getCommentNum() {
        return mCommentNum;
    }
}
