/*
 * Holds one recommended app entry, with a link, image, text, info and title tied to JSON keys and
 * read through getters.
 */
package me.garsavio.model.data.usercenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 推荐应用参数类
 */
public class RecommendApp extends JSONableObject {
    /**
     * Fixed serialization version id for this class.
     */
    private static final long serialVersionUID = 7367607002098285859L;

    @JSONDict(key = "url")
    public String mUrl;

    @JSONDict(key = "image")
    public String mImageUrl;

    @JSONDict(key = "text")
    public String mText;

    @JSONDict(key = "info")
    public String mInfo;

    @JSONDict(key = "title")
    public String mTitle;

    public String getUrl() {
        return mUrl.trim();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getText() {
        return mText;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getTitle() {
        return mTitle;
    }
}
