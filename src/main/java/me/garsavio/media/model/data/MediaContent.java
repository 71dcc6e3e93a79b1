/*
 * Flat record for one feed content entry that keeps user fields, text and image fields, counters,
 * channel data, a banner list and live-lecture fields side by side, each tagged with its JSON key.
 * Two field types come from other packages: the banner list element from DoctorService and the
 * lecture status from LiveConstants.
 */
package me.garsavio.media.model.data;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.live.model.LiveConstants.LiveStatus;

public final class MediaContent {

    /**
     * userType is a plain String; these constants do not constrain it by type.
     */
    public final static String USER_TYPE_DOC = "doctor", USER_TYPE_AMATEUR = "amateur";

    @JSONDict(key = "user_type")
    public String userType;

    @JSONDict(key = "id")
    public int id;

    @JSONDict(key = "nickname")
    public String nickName;

    @JSONDict(key = "avatar")
    public String avatar;

    @JSONDict(key = "tag")
    public String tag;

    @JSONDict(key = "description")
    public String desc;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "hot_image")
    public String hotImage;

    @JSONDict(key = "hot_title")
    public String hotTitle;

    @JSONDict(key = "hot_description")
    public String hotDescription;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "subject")
    public String subject;

    @JSONDict(key = "url")
    public String url;

    @JSONDict(key = "date_str")
    public String dateStr;

    @JSONDict(key = "duration")
    public String duration;

    @JSONDict(key = "index")
    public int index;

    @JSONDict(key = "channel_id")
    public int channelId;

    @JSONDict(key = "channel_name")
    public String channelName;

    @JSONDict(key = "is_digest")
    public boolean isDigest = false;

    @JSONDict(key = "favor_num")
    public int favorNum;
    
    /**
     * The JSON key is very_favor_num, not a praise key, so search by key when tracing this value.
     */
    @JSONDict(key = "very_favor_num")
    public int praiseNum;

    @JSONDict(key = "comment_num")
    public int commentNum;

    @JSONDict(key = "topic_name")
    public String topicName;

    @JSONDict(key = "view_times")
    public int viewTimes;

    @JSONDict(key = "banner_list")
    public ArrayList<DocServiceBannerInfo> mBannerList;

    /**
     * lectureId and roomId are Strings while id is an int.
     */
    @JSONDict(key = "lecture_id")
    public String lectureId;

    @JSONDict(key = "room_id")
    public String roomId;

    /**
     * Declared as LiveStatus rather than String.
     */
    @JSONDict(key = "lecture_status")
    public LiveStatus mStatus;

    @JSONDict(key = "is_followed")
    public boolean isFollowed;
    
    @JSONDict(key = "attend_num")
    public int attendNum;

    @JSONDict(key = "bg_image")
    public String bgImage;

    @JSONDict(key = "time_str")
    public String timeStr;
}
