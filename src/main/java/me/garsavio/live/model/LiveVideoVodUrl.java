/*
 * One playable video or segment. The URL comes from url or video_url. The duration is held both as
 * int seconds and as a text string, alongside title, id and image.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class LiveVideoVodUrl extends JSONableObject {

    @JSONDict(key = "seconds")
    public int mDuration;

    @JSONDict(key = {"url", "video_url"})
    public String mVideoUrl;

    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "id")
    public String mSegmentId;

    @JSONDict(key = "duration")
    public String mDurationStr;

    @JSONDict(key = "image")
    public String mImage;

    /**
     * Declaring the two-argument constructor removes Java's implicit default, so this one keeps an
     * empty instance creatable.
     */
    public LiveVideoVodUrl() {
    }


    /**
     * Builds a URL and duration pair directly, leaving title, id, image and the text duration
     * null.
     */
    public LiveVideoVodUrl(String videoUrl, int duration) {
        mVideoUrl = videoUrl;
        mDuration = duration;
    }


}
