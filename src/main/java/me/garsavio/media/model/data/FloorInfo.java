/*
 * Models one reply floor of a post: its author as a nested FloorUserInfo, the floor's own text,
 * images and counters, and the replies under it as ReplyInfo records.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class FloorInfo {

    /**
     * Carries the same keys as ReplyInfo's user types but is a separate class, so a key change
     * must be made in each.
     */
    public static final class FloorUserInfo {

        @JSONDict(key = "nickname")
        public String nickName;

        @JSONDict(key = "intro")
        public String intro;
        @JSONDict(key = "user_type")
        public String userType;
        @JSONDict(key = "avatar")
        public String avatar;
        @JSONDict(key = "id")
        public int id;
        @JSONDict(key = "tag")
        public String tag;
    }

    @JSONDict(key = "user")
    public FloorUserInfo mFloorHostUser;

    @JSONDict(key = "reply_list")
    public ArrayList<ReplyInfo> replyList;

    @JSONDict(key = "floor")
    public int floorNum;

    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "favor_num")
    public int favorNum;

    @JSONDict(key = "comment_num")
    public int commentNum;

    @JSONDict(key = "content")
    public String content;

    @JSONDict(key = "time_str")
    public String timeStr;

    @JSONDict(key = "image_list")
    public ArrayList<String> imageList;

    /**
     * The false initializer matches Java's default for boolean.
     */
    @JSONDict(key = "is_host")
    public boolean isHost = false;

    @JSONDict(key = "host_id")
    public int hostId;

    @JSONDict(key = "is_favor")
    public boolean isFavor;

    @JSONDict(key = "more")
    public boolean isMore;
}
