/*
 * Represents one card in the live lists: display fields plus, for lectures, a nested LectureInfo.
 * Three string-backed values are converted on demand. getIntId parses id, getType maps item_type
 * onto ItemType, and LectureInfo.getStatus maps status onto LiveStatus. Each returns a fallback
 * value instead of throwing when the text does not fit.
 */
package me.garsavio.live.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class LiveItem extends JSONableObject {

    public enum ItemType {
        news, post, live
    }

    @JSONDict(key = "id")
    public String id;

    /**
     * The annotation lists two keys, list_image and img, for this field.
     */
    @JSONDict(key = {"list_image", "img"})
    public String image;

    @JSONDict(key = "big_list_image")
    public String bigImage;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "can_rate")
    public boolean canRate;

    /**
     * Two keys, view_times and comment_num, are listed for this one counter.
     */
    @JSONDict(key = {"view_times", "comment_num"})
    public int viewTimes;

    @JSONDict(key = "favor_num")
    public int favorNum;
    @JSONDict(key = "content")
    public String content;
    @JSONDict(key = "community_name")
    public String community;
    @JSONDict(key = "time_str")
    public String timeStr;

    @JSONDict(key = "hot_title")
    public String hotTitle;
    @JSONDict(key = "hot_image")
    public String hotImage;
    @JSONDict(key = "section_tag")
    public String sectionTag;
    /**
     * Starts as "live", the name of ItemType.live, so getType succeeds on an item that has not
     * been parsed.
     */
    @JSONDict(key = "item_type")
    public String typeStr = ItemType.live.toString();
    /**
     * Parses id as a decimal int. A null, empty, non-numeric or out-of-range id returns -1: "123"
     * gives 123 and "abc" gives -1. An id that really is -1 cannot be told apart from a failure.
     */
    public int getIntId() {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return -1;
        }
    }

    @JSONDict(key = "lecture_info")
    public LectureInfo lectureInfo;
    @JSONDict(key = "lecture_count")
    public int lectureCount;
    @JSONDict(key = "channel_name")
    public String channel;

    /**
     * valueOf needs an exact, case-sensitive enum name. "news" gives ItemType.news, while "News"
     * or null prints a stack trace and returns null, so callers must handle null.
     */
    public ItemType getType() {
        try {
            return ItemType.valueOf(typeStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class LectureInfo extends JSONableObject {
        @JSONDict(key = "id")
        public String id;

        @JSONDict(key = "current_cnt")
        public int currentCnt;

        /**
         * statusStr is private and is exposed only through getStatus.
         */
        @JSONDict(key = "status")
        private String statusStr;
        /**
         * Uses the same conversion as getType: an exact LiveStatus name gives that constant, and
         * anything else, including null, returns null.
         */
        public LiveConstants.LiveStatus getStatus() {
            try {
                return LiveConstants.LiveStatus.valueOf(statusStr);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @JSONDict(key = "status_text")
        public String statusDesc;

        @JSONDict(key = "banner_image")
        public String bannerImage;

        @JSONDict(key = "live_type")
        public String liveType;

        @JSONDict(key = "start_time")
        public String startTime;

        @JSONDict(key = "end_time")
        public String endTime;

        @JSONDict(key = "subject")
        public String subject;

        @JSONDict(key = "formatted_start_time")
        public String startTimeDesc;

        @JSONDict(key = "video_segment_list")
        public ArrayList<VideoSegment> videoSegmentList;

        /**
         * One entry of video_segment_list: title, image, id and duration, all kept as strings.
         */
        public static class VideoSegment extends JSONableObject {

            @JSONDict(key = "title")
            public String title;

            @JSONDict(key = "image")
            public String image;

            @JSONDict(key = "id")
            public String id;

            @JSONDict(key = "duration")
            public String duration;
        }

    }

}
