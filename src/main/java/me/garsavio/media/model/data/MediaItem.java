/*
 * One feed section: a type string plus its MediaContent entries, with a position and a channel
 * name that no JSON key fills.
 */
package me.garsavio.media.model.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class MediaItem {

    /**
     * Empty SOURCE-retention annotation, dropped at compile time; type stays a plain String.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public final static String TYPE_SPECIAL = "special", TYPE_AMATEUR = "amateur",
            TYPE_NEWS = "news", TYPE_POST = "post", TYPE_TOPIC = "topic",
            TYPE_VIDEO_SEGMENT = "video_segment", TYPE_TOPIC_4 = "topic_4",
            TYPE_BANNER = "ad_banner";
    /**
     * position_hot and position_normal are the same strings as in NewsAdItem.
     */
    public final static String POSITION_HOT = "position_hot", POSITION_FEED = "position_feed",
            POSITION_NORMAL = "position_normal";

    @JSONDict(key = "type")
    public String type;

    @JSONDict(key = "content")
    public ArrayList<MediaContent> contentList;

    public String position;

    // 以下属性为自定义属性
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
