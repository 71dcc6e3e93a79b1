/*
 * One reply under a floor: who wrote it, who it answers, the floor id, whether it answers the
 * floor itself, its time, text and a more flag.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class ReplyInfo {

    /**
     * ReplyFromUser and ReplyTargetUser declare identical keys and fields as separate classes, so
     * one cannot be assigned to the other.
     */
    public static final class ReplyFromUser{
        @JSONDict(key = "user_type")
        public String userType;
        @JSONDict(key = "intro")
        public String intro;
        @JSONDict(key = "id")
        public int id;
        @JSONDict(key = "nickname")
        public String nickName;
        @JSONDict(key = "avatar")
        public String avatar;
        @JSONDict(key = "tag")
        public String tag;
    }

    public static final class ReplyTargetUser{
        @JSONDict(key = "user_type")
        public String userType;
        @JSONDict(key = "intro")
        public String intro;
        @JSONDict(key = "id")
        public int id;
        @JSONDict(key = "nickname")
        public String nickName;
        @JSONDict(key = "avatar")
        public String avatar;
        @JSONDict(key = "tag")
        public String tag;
    }

    /**
     * from_user and target_user share one key set, listed in the nested types above.
     */
    @JSONDict(key = "from_user")
    public ReplyFromUser mFromUserInfo;

    @JSONDict(key = "target_user")
    public ReplyTargetUser mTargetUserInfo;

    @JSONDict(key = "floor_id")
    public int floorId;

    @JSONDict(key = "reply_to_floor")
    public boolean isReplyToFloor;

    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "time_str")
    public String timeStr;

    @JSONDict(key = "content")
    public String content;

    @JSONDict(key = "more")
    public boolean isMore;
}
