/*
 * Full post record: author as nested PostCreatorInfo, text, community, counters, status flags,
 * images and a nested PostLectureInfo under the lecture key.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class PostInfo {

    public static final class PostCreatorInfo {
        @JSONDict(key = "user_type")
        public String userType;

        /**
         * doctorId is a String while id is an int.
         */
        @JSONDict(key = "doctor_id")
        public String doctorId;

        @JSONDict(key = "id")
        public int id;

        @JSONDict(key = "nickname")
        public String nickName;

        @JSONDict(key = "avatar")
        public String avatar;

        @JSONDict(key = "tag")
        public String tag;

        @JSONDict(key = "intro")
        public String intro;

        /**
         * A plain constant; userType is a String and is not bound to it by type.
         */
        public static final String ANONYMOUS_USER = "anonymous";
    }

    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "user")
    public PostCreatorInfo mPostCreatorInfo;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "content")
    public String content;

    @JSONDict(key = "community_id")
    public int communityId;

    @JSONDict(key = "community_name")
    public String communityName;

    @JSONDict(key = "collect_num")
    public int collectNum;

    @JSONDict(key = "favor_num")
    public int favorNum;

    /**
     * Two keys are listed for this field, time_str and online_time, so either name is declared for
     * the date string.
     */
    @JSONDict(key = {"time_str", "online_time"})
    public String dateStr;

    @JSONDict(key = "comment_num")
    public int commentNum;

    @JSONDict(key = "image_list")
    public ArrayList<String> imageList;

    @JSONDict(key = "is_hot")
    public boolean isHot;

    @JSONDict(key = "is_favor")
    public boolean isFavor;

    @JSONDict(key = "is_collect")
    public boolean isCollect;

    @JSONDict(key = "is_digest")
    public boolean isDigest;

    /**
     * Key specialist_comment_num feeds a field named expertReplyNum.
     */
    @JSONDict(key = "specialist_comment_num")
    public int expertReplyNum;

    /**
     * Key is is_ask_help, while AskHelpPost uses ask_help.
     */
    @JSONDict(key = "is_ask_help")
    public boolean askHelp;

    public static final class PostLectureInfo {

        /**
         * Lecture ids are Strings here, as in MediaContent.lectureId.
         */
        @JSONDict(key = "id")
        public String id;
        @JSONDict(key = "text")
        public String text;
        @JSONDict(key = "icon")
        public String icon;
    }

    @JSONDict(key = "lecture")
    public PostLectureInfo lecture;

}
