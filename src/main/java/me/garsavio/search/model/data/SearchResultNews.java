/*
 * A news or video entry in a NEWS block, where type holds the sub_type value that TYPE_NEWS and
 * TYPE_VIDEO name. Video and news keys are mapped onto shared fields.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultNews extends SearchResultItem {

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_VIDEO = "video_segment";

    @JSONDict(key = "mini_img")
    public String imgUrl;

    @JSONDict(key = "title")
    public String title;

    /**
     * Two keys map to one field, so typeText is filled from news_type_txt or video_type_txt,
     * whichever the entry carries.
     */
    @JSONDict(key = {"news_type_txt", "video_type_txt"})
    public String typeText;

    @JSONDict(key = "sub_type")
    public String type;

    @JSONDict(key = {"news_id", "video_id"})
    public String infoId;

    @JSONDict(key = "live_type")
    public String liveType;

    @JSONDict(key = "lecture_id")
    public String lectureId;

    @JSONDict(key = "room_id")
    public String roomId;

    @JSONDict(key = "duration")
    public String duration;
}
