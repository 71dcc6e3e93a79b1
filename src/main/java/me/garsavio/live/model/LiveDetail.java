/*
 * Models the detail payload of one live session: status, room, sharing, user, play and replay
 * URLs, chat messages and floating overlays. The inherited JSON mapping fills the annotated
 * fields. fromJSONObject then turns the raw msg_list array into typed LiveMessage objects in
 * msgList. isVideoLive and getPlayType read liveInfo and the URLs to tell the caller which kind of
 * playback applies.
 */
package me.garsavio.live.model;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveDetail extends JSONableObject {

    //活动的信息
    @JSONDict(key = "live_info")
    public LiveInfo liveInfo;

    //room信息
    @JSONDict(key = "room_info")
    public RoomInfo roomInfo;

    //分享信息
    @JSONDict(key = "share_info")
    public ShareInfo shareInfo;

    //用户的信息
    @JSONDict(key = "user_info")
    public LiveUserInfo userInfo;

    //播放连接
    @JSONDict(key = "live_play_url")
    public String mVideoLiveUrl;

    //视频列表
    @JSONDict(key = "live_video_list")
    public ArrayList<LiveVideoVodUrl> mVideoVodUrls;

    //消息列表
    @JSONDict(key = "msg_list")
    private transient JSONArray messagesJA;
    /**
     * Filled only by parseMessageList from the raw msg_list array kept in messagesJA; it starts
     * empty and entries are appended in array order.
     */
    public ArrayList<LiveMessage> msgList = new ArrayList<LiveMessage>();

    @JSONDict(key = "video_segment_list")
    public ArrayList<LiveVideoVodUrl> mVideoSegmentUrls;

    @JSONDict(key = "pay_guide_url")
    public String payGuideUrl;

    //浮层信息
    @JSONDict(key = "float_list")
    public ArrayList<FloatDetail> mFloatList;

    /**
     * Walks messagesJA in order and skips entries that are not JSON objects or that
     * LiveMessage.parseJson rejects (it returns null for an unknown type or a missing content
     * object). A null array leaves msgList untouched. Example: an array of a text message, the
     * number 5 and an unknown-type message adds exactly one entry.
     */
    private void parseMessageList() {
        if (messagesJA != null) {
            for (int i = 0; i < messagesJA.length(); i++) {
                JSONObject jo = messagesJA.optJSONObject(i);
                if (jo != null) {
                    LiveMessage msg = LiveMessage.parseJson(jo);
                    if (msg != null) {
                        msgList.add(msg);
                    }
                }
            }
        }
    }

    @Override
    public Object fromJSONObject(JSONObject json) {
        // The superclass parse must run first because it populates the annotated fields, including
        // messagesJA, which parseMessageList then reads.
        super.fromJSONObject(json);
        parseMessageList();
        return this;
    }

    @Override
    public String toString() {
        // Only the four nested info objects appear in the description; URLs, segment lists,
        // overlays and messages are left out.
        String liveInfoDesc = liveInfo != null ? liveInfo.toString() : "null";
        String roomInfoDesc = roomInfo != null ? roomInfo.toString() : "null";
        String userDesc = userInfo != null ? userInfo.toString() : "null";
        return "LiveDetail{" +
                "liveInfo=" + liveInfoDesc +
                ", roomInfo=" + roomInfoDesc +
                ", shareInfo=" + (shareInfo != null ? shareInfo.toString() : "null") +
                ", userInfo=" + userDesc +
                '}';
    }


    public boolean isVideoLive() {
        // A missing liveInfo or a null liveType never equals "video_live", so both cases give
        // false.
        return liveInfo != null && TextUtils.equals(liveInfo.liveType, "video_live");
    }

    public int getPlayType() {
        // Returns 2 for an ongoing live that has a play URL, 3 for a closed live that has a replay
        // list, and 0 otherwise. Unlike isVideoLive, it dereferences liveInfo without a null
        // check, so liveInfo must be present. An empty but non-null mVideoVodUrls still gives 3.
        return liveInfo.mStatus == LiveConstants.LiveStatus.ongoing && mVideoLiveUrl != null ? 2 :
                liveInfo.mStatus == LiveConstants.LiveStatus.closed && mVideoVodUrls != null ? 3 : 0;
    }

    /**
     * 直播活动的信息，例如状态，人数等
     */
    public static class LiveInfo extends JSONableObject {

        @JSONDict(key = "is_gag")
        public boolean mIsGag;

        /**
         * getPlayType compares this value with LiveStatus.ongoing and LiveStatus.closed.
         */
        @JSONDict(key = "status")
        public LiveConstants.LiveStatus mStatus;

        @JSONDict(key = "status_text")
        public String mStatusText;

        @JSONDict(key = "part_in_num")
        public int mPartinNum;

        @JSONDict(key = "support_num")
        public int mSupportNum;

        /**
         * mThanksNum is read from the reward_num key.
         */
        @JSONDict(key = "reward_num")
        public int mThanksNum;

        @JSONDict(key = "actual_status")
        public boolean mActualStatus;

        /**
         * isVideoLive compares this value with "video_live".
         */
        @JSONDict(key = "live_type")
        public String liveType;

        @Override
        public String toString() {
            // mActualStatus and liveType are not included in the description.
            return "LiveInfo{" +
                    "mIsGag=" + mIsGag +
                    ", mPartinNum=" + mPartinNum +
                    ", mSupportNum=" + mSupportNum +
                    ", mThanksNum=" + mThanksNum +
                    ", mStatusText='" + mStatusText + '\'' +
                    ", mStatus=" + mStatus +
                    '}';
        }
    }


    /**
     * room相关的信息，例如名称，当前讲座id等
     */
    public static class RoomInfo extends JSONableObject {

        @JSONDict(key = "lecture_id")
        public String lectureId;

        public String mId ;

        @JSONDict(key = "live_conversation_id")
        public String mLiveConversationId;

        @JSONDict(key = "group_conversation_id")
        public String mGroupConversationId;

        @JSONDict(key = "banner_img")
        public String mBannerImg;

        @JSONDict(key = "name")
        public String mRoomName;

        @Override
        public String toString() {
            return "RoomInfo{" +
                    "lectureId='" + lectureId + '\'' +
                    ", mLiveConversationId='" + mLiveConversationId + '\'' +
                    ", mGroupConversationId='" + mGroupConversationId + '\'' +
                    ", mBannerImg='" + mBannerImg + '\'' +
                    ", mRoomName='" + mRoomName + '\'' +
                    '}';
        }
    }


    /**
     * 分享信息
     */
    public static class ShareInfo extends JSONableObject {
        @JSONDict(key = "desc")
        public String mDesc;

        @JSONDict(key = "title")
        public String mTitle;

        @JSONDict(key = "image")
        public String mImage;

        @JSONDict(key = "url")
        public String mUrl;

        @JSONDict(key = "room_name")
        public String mRoomName;

        @JSONDict(key = "subject")
        public String mSubject;

        @Override
        public String toString() {
            // Only desc, title, image and url are described; room name and subject are left out.
            return "ShareInfo{" +
                    "mDesc='" + mDesc + '\'' +
                    ", mTitle='" + mTitle + '\'' +
                    ", mImage='" + mImage + '\'' +
                    ", mUrl='" + mUrl + '\'' +
                    '}';
        }
    }

    public static class FloatDetail extends JSONableObject {
        /**
         * The JSON image key is stored in the field named mUserAvatar.
         */
        @JSONDict(key = "image")
        public String mUserAvatar;

        @JSONDict(key = "text")
        public String mText;
    }
}
