/*
 * Models one chat message as parsed from JSON, with a nested Content whose type string is one of
 * the TYPE_ constants, plus fields without JSON keys that hold per-message view state. The chat
 * views read isComing to pick the bubble side and objectId to find a locally cached file.
 * ChatTextContentView stores its built text in Content.formattedContent, so it is made only once.
 */
package me.garsavio.family.unlimit.model;

import android.support.annotation.NonNull;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ProblemCommonCardDetail;

public class UnlimitMsg extends JSONableObject {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_SURVEY_TABLE = "survey_table";
    public static final String TYPE_BUSY_REMINDER = "busy_reminder";
    public static final String TYPE_ADD_EHR = "family_profile_reminder";
    public static final String TYPE_PHONE_MESSAGE = "call_information";
    public static final String TYPE_PHOTO_TIP = "photo_tip";
    public static final String TYPE_CLINIC_APPOINTMENT = "clinic_appointment";
    public static final String TYPE_REWARD_TIP = "reward_tip";
    public static final String TYPE_ONLINE_REFERRAL = "online_referral";
    public static final String TYPE_OFFLINE_REFERRAL = "offline_referral";
    public static final String TYPE_PURCHASE_RECORD = "purchase_ehr_record";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_WAP = "wap";

    public static final String MESSAGE_ROLE_FOR_ASSISTANT = "assistant";

    public static final String SHOW_TARGET_PATIENT = "patient";
    public static final String SHOW_TARGET_DOC = "doctor";
    public static final String SHOW_TARGET_ALL = "all";

    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "conversation_id")
    public String conversationId;

    @JSONDict(key = "addresser_id")
    public int fromId;

    @JSONDict(key = "role")
    public String role;

    @JSONDict(key = "show_target")
    public String showTarget;

    @JSONDict(key = "timestamp")
    public long timestamp;

    @JSONDict(key = "content")
    @NonNull
    public Content content = new Content();

    public boolean isComing;

    public boolean hasRead = false;

    public MessageStatus status = MessageStatus.Received;

    /**
     * Key for the message's local file; ChatImageLayout passes it to
     * UnlimitMsgUtils.getChatFilePath.
     */
    public String objectId;

    public boolean hasPlay = false;

    public enum MessageStatus {
        SendStart(0),
        SendSucceed(1),
        SendReceived(2),
        SendFailed(3),
        HaveRead(4),
        Received(5),
        ;

        /**
         * Numeric code for each constant; it equals the constant's ordinal, 0 to 5.
         */
        int value;


        MessageStatus(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Looks up by position, so it relies on value matching declaration order; e.g. 3 gives
         * SendFailed, and any value outside 0 to 5 throws ArrayIndexOutOfBoundsException.
         */
        public static MessageStatus fromInt(int value) {
            return MessageStatus.values()[value];
        }
    }

    public static class Content extends JSONableObject {
        @JSONDict(key = "type")
        public String type;

        @JSONDict(key = "text")
        public String text;

        @JSONDict(key = "duration")
        public int duration;

        @JSONDict(key = "url")
        public String url;

        @JSONDict(key = "status")
        public String status;

        @JSONDict(key = "referral_id")
        public String referralId;

        @JSONDict(key = "appointment_doctor_id")
        public String appointmentClinicDoctorID;

        @JSONDict(key = "appointment_doctor_name")
        public String appointmentDoctorName;

        @JSONDict(key = "card_info")
        public ProblemCommonCardDetail commonCardInfo;

        @JSONDict(key = "topic_id")
        public String topicId;

        /**
         * Has no JSON key; stays null until ChatTextContentView.setContent builds and stores the
         * spanned text with clickable links.
         */
        public CharSequence formattedContent = null;
    }
}
