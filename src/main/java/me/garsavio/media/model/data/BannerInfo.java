/*
 * Describes one banner: its image, redirect link, content kind, lists of show and click URLs, and
 * a nested extra-info record, each field tagged with its JSON key.
 */
package me.garsavio.media.model.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public final class BannerInfo {

    /**
     * Has no members and SOURCE retention, so the compiler drops it; contentType below is a plain
     * String and is not bound to these constants by type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {}
    public static final String TYPE_POST = "post", TYPE_URL = "url", TYPE_TOPIC = "topic",
        TYPE_NEWS = "news", TYPE_AD = "ad", TYPE_LIVE = "live";

    public final static class BannerExtraInfo {
        @JSONDict(key ="live_type")
        public String liveType;
        @JSONDict(key ="lecture_id")
        public String lectureId;
    }

    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "image")
    public String image;

    /**
     * The JSON key is redirect_url although the field is named url.
     */
    @JSONDict(key = "redirect_url")
    public String url;

    @JSONDict(key = "description")
    public String description;

    @JSONDict(key = "content_type")
    public String contentType;

    @JSONDict(key = "extra_info")
    public BannerExtraInfo extraInfo;

    @JSONDict(key = "show_urls")
    public ArrayList<String> showUrls;

    @JSONDict(key = "click_urls")
    public ArrayList<String> clickUrls;

    @JSONDict(key = "topic_name")
    public String topicName;
}
