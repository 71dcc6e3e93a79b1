/*
 * JSON model for one banner. Each annotated field is read from the key named in its @JSONDict, and
 * the extra_info key is parsed into the nested BannerExtraInfo. The TYPE_ constants list the known
 * strings for the type field; the comments beside some of them give their meaning.
 */
package me.garsavio.askdoc.DoctorService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DocServiceBannerInfo extends JSONableObject {

    public static final String TYPE_NEWS = "news";  // 文章页面
    public static final String TYPE_TOPIC = "topic";    // 健康话题
    public static final String TYPE_CYACT = "vltr";    // 志愿者活动
    public static final String TYPE_GRAPH = "graph";    // 图表
    public static final String TYPE_URL = "url";    // 纯url
    public static final String TYPE_INQUIRY = "inquiry";
    public static final String TYPE_FAMILY_DOC = "family_doctor";
    public static final String TYPE_AD = "ad";             // 广告
    public static final String TYPE_SHARE_WAP = "wap";     // 分享网页
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_INSTALL_APP = "install_app";
    public static final String TYPE_INVITE_VIP = "invite_vip";              // 邀请成为vip
    public static final String TYPE_ADD_REG = "register_apply";            // 申请挂号
    public static final String TYPE_HOME_LIVE = "home_live";            // 首页直播间
    public static final String TYPE_LIVE = "live";
    @JSONDict(key = "type")
    public String type;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "url")
    public String url;

    @JSONDict(key = "extra_info")
    public BannerExtraInfo extraInfo;

    @JSONDict(key = "share_key")
    public String shareKey;

    /**
     * Nested object read from the extra_info key. It holds lecture, news, live and room details in
     * a single type.
     */
    public static class BannerExtraInfo extends JSONableObject{
        @JSONDict(key = "lecture_id")
        public String lectureId;

        @JSONDict(key = "news_id")
        public int newsId;

        /**
         * Starts as an empty string rather than null.
         */
        @JSONDict(key = "live_type")
        public String liveType = "";

        @JSONDict(key = "room_id")
        public String roomId;

        public int positionId = 1;
    }
}
