/*
 * Banner entry parsed from JSON into private fields that start as "" or 0 and are exposed only
 * through getters. With no setters, only parsing changes these fields after construction;
 * share_info is public and holds the nested ShareInfoBean.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SelfBanner extends JSONableObject {

    @JSONDict(key = "image")
    private String mImage = "";

    @JSONDict(key = "url")
    private String mUrl = "";

    @JSONDict(key = "title")
    private String mTitle = "";

    /**
     * Width and height stay 0 until parsed, so callers working out an aspect ratio must handle a 0
     * height.
     */
    @JSONDict(key = "width")
    private int mWidth = 0;

    @JSONDict(key = "height")
    private int mHeight = 0;

    /**
     * Exposed through getXTime; the value is passed through without range checks.
     */
    @JSONDict(key = "x_time")
    private int xTime = 0;

    @JSONDict(key = "share_info")
    public ShareInfoBean share_info;

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getImage() {
        return mImage;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getXTime() {
        return xTime;
    }

    public static class ShareInfoBean extends JSONableObject {
        @JSONDict(key = "desc")
        public String desc;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "title")
        public String title;
        @JSONDict(key = "url")
        public String url;

        @Override
        public String toString() {
            // Joins the four fields in a fixed order; null fields appear as "null" through string
            // concatenation.
            return "title: " + title + ", desc: " + desc + ", image: " + image + ", url: " + url;
        }
    }

}
