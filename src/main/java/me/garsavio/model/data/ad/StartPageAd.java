/*
 * Models one start-page ad entry read from JSON: the slot it belongs to, an image, a target link,
 * a page title, start and end times, and a nested share block. The two string constants name the
 * slot values that pos can carry. ShareInfoBean holds the share card's four strings and can print
 * them on one line.
 */
package me.garsavio.model.data.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class StartPageAd extends JSONableObject {

    // 弹窗广告位
    public static final String POS_AD_PAGE = "start_ad_page_user";

    // 引导页广告位
    public static final String POS_WELCOME_PAGE = "start_first_page_user";

    /**
     * Source-only marker: the compiler drops it, so it has no runtime effect and carries no list
     * of allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdPos {}

    @JSONDict(key = "pos")
    public String pos;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "url")
    public String url;

    @JSONDict(key = "share_info")
    public ShareInfoBean share_info;

    @JSONDict(key = "title")
    public String webTitle;

    /**
     * Start and end times stay raw strings; this class neither parses them nor checks their order.
     */
    @JSONDict(key = "start_time")
    public String startTime;

    @JSONDict(key = "end_time")
    public String endTime;

    public static class ShareInfoBean extends JSONableObject {

        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "desc")
        public String desc;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "url")
        public String url;

        @Override
        public String toString() {
            // Produces text like "title: a, desc: b, image: c, url: d"; a null field appends as
            // the word null.
            return new StringBuilder()
                    .append("title: ").append(title).append(", ")
                    .append("desc: ").append(desc).append(", ")
                    .append("image: ").append(image).append(", ")
                    .append("url: ").append(url).toString();
        }
    }
}
