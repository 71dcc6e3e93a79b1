/*
 * Models one user message: a type string, a time, the text, a hash and a nested extra-info object
 * whose fields depend on the message type. The MESSAGE_TYPE_ constants list type values, the
 * HOLDER_TYPE_ constants name view holder kinds, and the TARGET_TYPE_ constants name what a follow
 * notice points at. Doctor and SenderInfo are payloads reached through MessageExtraInfo. isViewed
 * and id have no @JSONDict key and start at 0.
 */
package me.garsavio.model.data.usercenter;

import java.io.Serializable;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MessageInfo extends JSONableObject {

    // 消息的类型
    public static final String MESSAGE_TYPE_MESSAGE = "message";
    public static final String MESSAGE_TYPE_COMMENT = "comment";
    public static final String MESSAGE_TYPE_LIVE_ROOM = "live_room";
    public static final String MESSAGE_TYPE_LIVE_CHAT = "live_chat";
    public static final String MESSAGE_TYPE_VIDEO = "video";
    public static final String MESSAGE_TYPE_NEWS = "news";
    public static final String MESSAGE_TYPE_GOLD_NOTICE = "gold_notice";
    /**
     * The constant's name and value differ: the string it holds is "review".
     */
    public static final String MESSAGE_TYPE_PROBLEM_REVIEW = "review";
    public static final String MESSAGE_TYPE_PERSONAL = "personal_doctor";
    public static final String MESSAGE_TYPE_FAST_PHONE = "fast_phone";
    public static final String MESSAGE_TYPE_RECOMMEND_AD = "recommend_h5";
    public static final String MESSAGE_TYPE_WEAR_REPORT = "wearable_report";
    public static final String MESSAGE_TYPE_WEAR_DATA = "wearable_data";
    public static final String MESSAGE_TYPE_PEDOMETER = "pedometer";
    public static final String MESSAGE_TYPE_TEL = "tel";
    public static final String MESSAGE_TYPE_DOC_TOPIC = "doctor_topic";
    public static final String MESSAGE_TYPE_REGISTER = "register";
    public static final String MESSAGE_TYPE_LIMIT_BUY = "limit_buy";
    public static final String MESSAGE_TYPE_FOLLOW_PROBLEM = "follow_problem";
    public static final String MESSAGE_TYPE_COMMUNITY_REPLY = "community_reply";
    public static final String MESSAGE_TYPE_INVITE_USER = "invite_user";
    public static final String MESSAGE_TYPE_HOSP_GUIDE = "hospital_guide";
    public static final String MESSAGE_TYPE_HEALTH_PLAN_RECOMMENDATION = "health_program_ad";
    public static final String MESSAGE_TYPE_NEW_VERSION = "new_version";
    /**
     * medical_history and emr are separate type values, each with its own constant.
     */
    public static final String MESSAGE_TYPE_MEDICAL_HISTORY = "medical_history";
    public static final String MESSAGE_TYPE_EMR = "emr";
    public static final String MESSAGE_TYPE_FEEDBACK = "feedback";
    public static final String MESSAGE_TYPE_ADS = "ad";
    public static final String MESSAGE_TYPE_SPECIAL_SERVICE = "special_service";
    /**
     * These two values differ only in the by_sys or by_doc suffix, which separates a system
     * check-up reminder from a doctor's one.
     */
    public static final String MESSAGE_TYPE_RECHECKUP_BY_SYS = "recheckup_adv_by_sys";
    public static final String MESSAGE_TYPE_RECHECKUP_BY_DOCTOR = "recheckup_adv_by_doc";

    /**
     * Order-related types: refund, coupon and clinic appointment.
     */
    public static final String MESSAGE_TYPE_REFUND = "refund";
    public static final String MESSAGE_TYPE_COUPON = "coupon";
    public static final String MESSAGE_TYPE_CLINIC_APPOINTMENT = "clinic_appointment";

    /**
     * vertical_info and vertical_list are separate values; extraInfo.verticalType carries the
     * vertical's own type.
     */
    public static final String MESSAGE_TYPE_VERTICAL_INFO = "vertical_info";
    public static final String MESSAGE_TYPE_VERTICAL_LIST = "vertical_list";

    public static final String MESSAGE_TYPE_ASSESS = "assess";
    public static final String MESSAGE_TYPE_REASSESS = "reassess";

    // 消息holder的类型
    public static final String HOLDER_TYPE_DEFAULT = "HOLDER_TYPE_DEFAULT";
    /**
     * Each holder kind is a plain string equal to its own constant name.
     */
    public static final String HOLDER_TYPE_UNREAD = "HOLDER_TYPE_UNREAD";
    public static final String HOLDER_TYPE_WITH_IMAGE = "HOLDER_TYPE_WITH_IMAGE";
    public static final String HOLDER_TYPE_LIST = "HOLDER_TYPE_LIST";

    // message注入视图进行区分
    public static final String TARGET_TYPE_NEWS = "news";
    /**
     * TARGET_TYPE_NEWS holds the same value as MESSAGE_TYPE_NEWS, so when comparing, it matters
     * whether the string came from type or from extraInfo.targetType.
     */
    public static final String TARGET_TYPE_POST = "post";
    public static final String TARGET_TYPE_USER = "user";
    public static final String TARGET_TYPE_FLOOR = "floor";

    public static final String PERSONAL_QUANKE = "quanke";

    // 需要带图片展示的消息类型
    public static final String[] HOLDER_TYPE_WITH_IMAGE_ARRAY = new String[]{
            MESSAGE_TYPE_COMMUNITY_REPLY,
            MESSAGE_TYPE_LIVE_CHAT
    };

    @JSONDict(key = "md5_hash")
    public String hash_key;

    /**
     * It has no initializer, so it is null until a value is assigned; it holds strings such as the
     * MESSAGE_TYPE_ values.
     */
    @JSONDict(key = "type")
    public String type;

    @JSONDict(key = "time")
    public String time;

    /**
     * The message text comes from the key message, not from a key named content.
     */
    @JSONDict(key = "message")
    public String content;

    /**
     * Per-type details live here, for example room_id for live reminders and notice_id for member
     * sales, as the field notes say.
     */
    @JSONDict(key = "extra_info")
    public MessageExtraInfo extraInfo;

    public int isViewed = 0;
    public int id = 0;

    /**
     * The doctor card found under extra_info's doctor key; its id is a String, while SenderInfo.id
     * is an int.
     */
    public static class Doctor extends JSONableObject {
        @JSONDict(key = "good_at")
        public String goodAt;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "name")
        public String name;

        @JSONDict(key = "id")
        public String id;

        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "level_title")
        public String level_title;
    }

    public static final class SenderInfo implements Serializable {
        @JSONDict(key = "id")
        public int id;

        @JSONDict(key = "nickname")
        public String nickName;

        @JSONDict(key = "avatar")
        public String avatar;
    }

    /**
     * A single flat holder for the extra fields of every message type; the inline notes mark which
     * type a field belongs to.
     */
    public static class MessageExtraInfo extends JSONableObject{
        @JSONDict(key = "notice_id")
        public String noticeId;  // 会员特卖

        @JSONDict(key = "message_id")
        public int messageId; // 用户关注的消息

        @JSONDict(key = "room_id")
        public String roomId;  // 直播提醒

        @JSONDict(key = "lecture_id")
        public String lectureId;  // 直播聊天通知

        @JSONDict(key = "live_type")
        public String liveType;

        /**
         * Several strings here start as "" instead of null: videoId, problemId, orderId,
         * registerId, newsId, topicId, url and subType. Code can compare or join them without a
         * null check until another value is assigned.
         */
        @JSONDict(key = "video_id")
        public String videoId = ""; // 视频的id

        @JSONDict(key = "doctor_id")
        public String doctorId; // 用户关注的医生的id

        @JSONDict(key = "vertical_type")
        public String verticalType; // 垂直的类型

        /**
         * It is tied to two keys, problem_id and hospital_guide_id, so one field holds the id for
         * both problem and hospital guide messages.
         */
        @JSONDict(key = {
                "problem_id",
                "hospital_guide_id"
        })
        public String problemId = ""; // 用户关注问题的id

        @JSONDict(key = "clinic_no")
        public int clinicNo;

        @JSONDict(key = "doctor_name")
        public String doctorName;

        @JSONDict(key = "order_id")
        public String orderId = "";

        @JSONDict(key = "appointment_id")
        public String appointmentId;

        @JSONDict(key = "status")
        public String status;

        @JSONDict(key = "register_id")
        public String registerId = "";
        @JSONDict(key = "news_id")
        public String newsId = "";
        @JSONDict(key = "topic_id")
        public String topicId = "";

        @JSONDict(key = "url")
        public String url = "";

        @JSONDict(key = "detail")
        public String detail;

        @JSONDict(key = "image")
        public String image;

        @JSONDict(key = "doctor")
        public Doctor doctor;

        @JSONDict(key = "type_id")
        public int typeId;

        /* 用户关注 start -- */
        @JSONDict(key = "reply_time")
        public String replyTime;

        @JSONDict(key = "floor_num")
        public int floorNum;

        @JSONDict(key = "index_num")
        public int indexNum;

        @JSONDict(key = "post_id")
        public int postId;

        @JSONDict(key = "famous_doctor_graph")
        public boolean isFamousDocGraph;

        @JSONDict(key = "floor_id")
        public int floorId;

        /**
         * The sender of a followed reply, held as a SenderInfo with an int id, a nickname and an
         * avatar.
         */
        @JSONDict(key = "from_user")
        public SenderInfo fromUser;

        @JSONDict(key = "title")
        public String title;

        /**
         * Read from target_type; the TARGET_TYPE_ constants name the news, post, user and floor
         * targets.
         */
        @JSONDict(key = "target_type")
        public String targetType;

        @JSONDict(key = "nickname")
        public String nickName;
        /* 用户关注 end -- */

        @JSONDict(key = "record_num")
        public int recordNum;

        /**
         * It reads the key type inside extra_info, which is separate from the outer
         * MessageInfo.type because it sits in the nested object.
         */
        @JSONDict(key = "type")
        public String replyType;

        /* 复诊提醒 -- */
        @JSONDict(key = "referral_id")
        public String referralId = null;

        @JSONDict(key = "sub_type")
        public String subType = "";

        /**
         * emr_id and ehr_id are separate int ids, both 0 until assigned.
         */
        @JSONDict(key = "emr_id")
        public int emrId;
        @JSONDict(key = "ehr_id")
        public int ehrId;
        @JSONDict(key = "service_type")
        public String serviceType;

        /**
         * It reads the same vertical_type key as verticalType, so both fields receive the same
         * value.
         */
        @JSONDict(key = "vertical_type")
        public String personalSubType;

        /**
         * Read from has_ask; false until a value is assigned.
         */
        @JSONDict(key = "has_ask")
        public boolean hasAsked;

    }
}
