/*
 * Models one chat message in a problem conversation, parsed from server JSON through @JSONDict
 * keys or built locally by the create*Post factories. fromJSONObject adds two values the
 * annotations do not fill, the is_system flag and the raw "data" text, which getNewAdData later
 * parses into an AdData. parseMessageTypeForHolder turns the type string into a holder key, using
 * userType and the static typeList of known types. For text, audio and image it picks left or
 * right variants; any type it does not recognise becomes "unknown". getPlainContent strips anchor
 * tags from content, and setFirstDocPost depends on userType and isSystemPost being set
 * beforehand.
 */
package me.garsavio.model.data;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.usercenter.BuyDrugCradItemDetail;

import org.json.JSONObject;

public class ProblemPost extends JSONableObject {

    public static final String INVALID_REMOTE_URI = "null";

    public static final String MESSAGE_TYPE_FOR_TEXT = "text";
    public static final String MESSAGE_TYPE_FOR_IMAGE = "image";
    public static final String MESSAGE_TYPE_FOR_AUDIO = "audio";
    public static final String MESSAGE_TYPE_FOR_FEEDBACK_PROBLEM = "problem";
    public static final String MESSAGE_TYPE_FOR_REQ_ASSESS = "request_assess";
    public static final String MESSAGE_TYPE_FOR_WELCOME = "welcome";
    public static final String MESSAGE_TYPE_FOR_PATIENT_META = "patient_meta";
    public static final String MESSAGE_TYPE_FOR_PATIENT_ASSESS = "patient_assess";
    public static final String MESSAGE_TYPE_FOR_TEL_RECOMMEND = "tel_recommend";
    public static final String MESSAGE_TYPE_FOR_COUPON = "coupon";
    public static final String MESSAGE_TYPE_FOR_TOPIC = "topic";
    public static final String MESSAGE_TYPE_FOR_SIMILAR_PROBLEM = "similar_problem";
    public static final String MESSAGE_TYPE_FOR_MIX = "mix";
    public static final String MESSAGE_TYPE_FOR_AD = "ad";
    public static final String MESSAGE_TYPE_FOR_REWARD = "reward_tip";
    public static final String MESSAGE_TYPE_FOR_REFUND_TIP = "refund_tip";
    public static final String MESSAGE_TYPE_FOR_UPGRADE_TIP = "qa_upgrade_tip";
    public static final String MESSAGE_TYPE_FOR_SPECAIL_SERVICE = "special_service";
    public static final String MESSAGE_TYPE_FOR_SPECIAL_SERVICE_INTRO = "special_service_intro";
    public static final String MESSAGE_TYPE_FOR_SYSTEM_ASK = "system_ask";
    public static final String MESSAGE_TYPE_FOR_DRUG = "drug";
    public static final String MESSAGE_TYPE_FOR_CARD_SURVEY_TABLE = "survey_table";
    public static final String MESSAGE_TYPE_FOR_CHECK = "check";
    public static final String MESSAGE_TYPE_FOR_OPERATION = "operation";
    public static final String MESSAGE_TYPE_FOR_HEALTH = "health";
    public static final String MESSAGE_TYPE_FOR_INFO = "info";
    public static final String MESSAGE_TYPE_FOR_SYSTEM_HINT = "hint";
    public static final String MESSAGE_TYPE_FOR_UNKNOWN = "unknown";
    public static final String MESSAGE_TYPE_FOR_PHOTO_TIP = "photo_tip";
    public static final String MESSAGE_TYPE_FOR_NOTICE_USER = "notice_user";
    public static final String MESSAGE_TYPE_FOR_BUY_EMERGENCY_GRAPH = "buy_emergency_graph";
    public static final String MESSAGE_TYPE_FOR_DOCTOR_SUMMARY = "doctor_summary";
    public static final String MESSAGE_TYPE_FOR_BUG_DRUG = "buy_drug";
    public static final String MESSAGE_TYPE_FOR_SYSTEM_CENTER_MSG = "system_center_msg";
    public static final String MESSAGE_TYPE_FOR_CLINIC_APPOINT = "clinic_appoint";
    public static final String MESSAGE_TYPE_FOR_COMMON_CARD = "common_card";

    /**
     * Holder-only variants that parseMessageTypeForHolder returns for text, audio and image. They
     * are not in typeList, so passing one of these back in as message_type yields "unknown".
     */
    public static final String MESSAGE_TYPE_FOR_IMAGE_LEFT = "image_left";
    public static final String MESSAGE_TYPE_FOR_IMAGE_RIGHT = "image_right";
    public static final String MESSAGE_TYPE_FOR_TEXT_LEFT = "text_left";
    public static final String MESSAGE_TYPE_FOR_TEXT_RIGHT = "text_right";
    public static final String MESSAGE_TYPE_FOR_AUDIO_LEFT = "audio_left";
    public static final String MESSAGE_TYPE_FOR_AUDIO_RIGHT = "audio_right";

    public boolean mIsLeftMessage = false;
    public String mMessageId;
    public int audioSeconds;
    private transient boolean audioPlaying;
    public String mUnlimitConversationId;
    public DoctorDetail mDoctorDetail;
    public boolean mIsMessageNeedHide = false;
    public long mCurrentCreateTime;
    public long mLastCreateTime;
    public CharSequence formattedContent = null;

    /**
     * Resolves the holder key in two steps. For userType 49, text, audio and image map to their
     * *_right forms; for userType 67 they map to *_left forms. Every other case falls through to
     * the typeList check. Examples: userType 67 with "text" gives "text_left", userType 49 with
     * "coupon" gives "coupon", and any userType with "video" gives "unknown".
     */
    public String parseMessageTypeForHolder(String message_type) {
        if (this.userType == 49) {
            if (MESSAGE_TYPE_FOR_TEXT.equals(message_type))
                return MESSAGE_TYPE_FOR_TEXT_RIGHT;
            else if (MESSAGE_TYPE_FOR_AUDIO.equals(message_type))
                return MESSAGE_TYPE_FOR_AUDIO_RIGHT;
            else if (MESSAGE_TYPE_FOR_IMAGE.equals(message_type))
                return MESSAGE_TYPE_FOR_IMAGE_RIGHT;

        } else if (this.userType == 67) {
            if (MESSAGE_TYPE_FOR_TEXT.equals(message_type))
                return MESSAGE_TYPE_FOR_TEXT_LEFT;
            else if (MESSAGE_TYPE_FOR_AUDIO.equals(message_type))
                return MESSAGE_TYPE_FOR_AUDIO_LEFT;
            else if (MESSAGE_TYPE_FOR_IMAGE.equals(message_type))
                return MESSAGE_TYPE_FOR_IMAGE_LEFT;
        }

        // A null message_type passes safely through the equals checks above, since they are called
        // on the constants; contains(null) is false here, so null also ends as "unknown".
        if (!typeList.contains(message_type)) {
            message_type = MESSAGE_TYPE_FOR_UNKNOWN;
        }

        return message_type;

    }

    /**
     * Factories for locally composed posts. Each sets status 49 and userType 49, so
     * parseMessageTypeForHolder maps the text, image and audio posts to their *_right keys and
     * removable() returns false.
     */
    public static ProblemPost createTextPost(String content) {
        ProblemPost post = new ProblemPost();
        post.setContentTypeText(MESSAGE_TYPE_FOR_TEXT);
        post.setStatus(49);
        post.setContent(content);
        post.setUserType(49);
        return post;
    }

    public static ProblemPost createImagePost(String content, String mediaURI) {
        ProblemPost post = new ProblemPost();
        post.setContentTypeText(MESSAGE_TYPE_FOR_IMAGE);
        post.setStatus(49);
        post.setContent(content);
        post.setMediaURI(mediaURI);
        post.setUserType(49);
        return post;
    }

    public static ProblemPost createAudioPost(String content, String mediaURI) {
        ProblemPost post = new ProblemPost();
        post.setContentTypeText(MESSAGE_TYPE_FOR_AUDIO);
        post.setStatus(49);
        post.setContent(content);
        post.setMediaURI(mediaURI);
        post.setUserType(49);
        return post;
    }

    /**
     * Uses the private setFeedbackProblemId, so a feedback problem id can only be set through this
     * factory or by JSON parsing of the "problem" key.
     */
    public static ProblemPost createFeedbackProbelmPost(String problem_id) {
        ProblemPost post = new ProblemPost();
        post.setContentTypeText(MESSAGE_TYPE_FOR_FEEDBACK_PROBLEM);
        post.setStatus(49);
        post.setFeedbackProblemId(problem_id);
        post.setUserType(49);
        return post;
    }

    /**
     * Plain nested holder for the assess_info object; unlike the other nested types it does not
     * extend JSONableObject. thank_price is bound to an int.
     */
    public static final class AssessInfo {
        @JSONDict(key = "assess_level_str")
        public String assessLevel;

        @JSONDict(key = "assess_tags")
        public ArrayList<String> assessTagList;

        @JSONDict(key = "remark")
        public String remark;

        @JSONDict(key = "thank_price")
        public int thankDocPrice;

        @JSONDict(key = "user_name")
        public String patientName;
    }

    @JSONDict(key = "assess_info")
    public AssessInfo assessInfo;

    @JSONDict(key = "text")
    public String content;

    @JSONDict(key = "desc")
    public String mCouponViewDesc;

    @JSONDict(key = "type")
    public String contentTypeText;
    public int contentType;

    @JSONDict(key = "file")
    public String mediaURI;

    @JSONDict(key = "duration")
    protected int audioDuration;

    public int userType;
    public int status;
    public String remoteURI;

    @JSONDict(key = "doctor_id")
    public String mDocID;

    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "icon")
    public String mIcon;

    @JSONDict(key = "url")
    public String mUrl;

    @JSONDict(key = "topic_id")
    public int mTopicId;

    @JSONDict(key = "digest")
    public String mTopicDigest;

    @JSONDict(key = "problem")
    public String feedbackProblemId;

    /**
     * Raw text of the "data" value, filled in fromJSONObject rather than by an annotation, and
     * parsed on demand by getNewAdData.
     */
    public String mADData;

    @JSONDict(key = "method")
    public String mADMethod;

    @JSONDict(key = "tip_text")
    public String mTipText;

    @JSONDict(key = "base_info")
    public RecommendCard.BaseInfo mRecommendBaseInfo;

    @JSONDict(key = "is_hide_assistant")
    public boolean mIsHideAssistant;

    /**
     * Also assigned explicitly in fromJSONObject, with false when is_system is absent.
     */
    @JSONDict(key = "is_system")
    public boolean isSystemPost = false;

    @JSONDict(key = "conversation_id")
    public String mAssistantConversationId;

    @JSONDict(key = "service_title")
    public String mServiceTitle;

    @JSONDict(key = "service_url")
    public String mServiceURL;

    @JSONDict(key = "service_name")
    public String mServiceName;

    @JSONDict(key = "source_clinic_name")
    public String mSourceClinicName;

    @JSONDict(key = "buy_drug_item_list")
    public ArrayList<BuyDrugCradItemDetail> mBuyDrugItemList;

    /**
     * Only written through setFirstDocPost, which can turn a requested true into false.
     */
    private boolean mIsFirstDocPost = false;

    @JSONDict(key = "system_ask_list")
    public ArrayList<String> mSystemAskList;

    @JSONDict(key = "service_info")
    public String mCardExtraTitle;

    @JSONDict(key = "sub_card_list")
    public ArrayList<ProblemPostSubCard> mSubCardList;

    @JSONDict(key = "drug_list")
    public ArrayList<ProblemPostSubCard> mDrugCardList;

    @JSONDict(key = "operation_list")
    public ArrayList<ProblemPostSubCard> mOperationCardList;

    @JSONDict(key = "check_list")
    public ArrayList<ProblemPostSubCard> mCheckCardList;

    @JSONDict(key = "h5_detail")
    public boolean mCardIsGotoH5 = false;

    @JSONDict(key = "clinic_doc_id")
    public int mClinicDocID;

    @JSONDict(key = "card_info")
    public ProblemCommonCardDetail mCommonCardInfo;

    public ProblemInfo mProblemInfo;

    public boolean isSystemPost() {
        return isSystemPost;
    }

    public void setIsSystemPost(boolean isSystemPost) {
        this.isSystemPost = isSystemPost;
    }


    public boolean isFirstDocPost() {
        return mIsFirstDocPost;
    }

    public void setFirstDocPost(boolean isFirstDocPost) {
        // Stores true only when asked for true, userType is 67 and the post is not a system post;
        // otherwise it stores false. Example: setFirstDocPost(true) on a userType 49 post stores
        // false. Call it after userType and isSystemPost have their final values, since it reads
        // them once and does not re-evaluate later.
        this.mIsFirstDocPost = isFirstDocPost && 67 == this.userType && !this.isSystemPost();
    }

    /**
     * Known base message types, shared by all instances and consulted by
     * parseMessageTypeForHolder. Every base MESSAGE_TYPE_FOR_* constant except "unknown" is
     * registered in the block below.
     */
    private static ArrayList<String> typeList = new ArrayList<String>();

    static {
        // Static initializers run in source order, so this block must stay after the typeList
        // field initializer that it fills.
        typeList.add(MESSAGE_TYPE_FOR_TEXT);
        typeList.add(MESSAGE_TYPE_FOR_IMAGE);
        typeList.add(MESSAGE_TYPE_FOR_AUDIO);

        typeList.add(MESSAGE_TYPE_FOR_REQ_ASSESS);
        typeList.add(MESSAGE_TYPE_FOR_PATIENT_META);
        typeList.add(MESSAGE_TYPE_FOR_FEEDBACK_PROBLEM);
        typeList.add(MESSAGE_TYPE_FOR_WELCOME);

        typeList.add(MESSAGE_TYPE_FOR_TEL_RECOMMEND);

        typeList.add(MESSAGE_TYPE_FOR_COUPON);

        typeList.add(MESSAGE_TYPE_FOR_TOPIC);
        typeList.add(MESSAGE_TYPE_FOR_AD);
        typeList.add(MESSAGE_TYPE_FOR_REWARD);

        typeList.add(MESSAGE_TYPE_FOR_SPECAIL_SERVICE);
        typeList.add(MESSAGE_TYPE_FOR_SPECIAL_SERVICE_INTRO);

        typeList.add(MESSAGE_TYPE_FOR_SYSTEM_ASK);

        typeList.add(MESSAGE_TYPE_FOR_DRUG);
        typeList.add(MESSAGE_TYPE_FOR_CHECK);
        typeList.add(MESSAGE_TYPE_FOR_OPERATION);

        typeList.add(MESSAGE_TYPE_FOR_MIX);

        typeList.add(MESSAGE_TYPE_FOR_SYSTEM_HINT);

        typeList.add(MESSAGE_TYPE_FOR_INFO);
        typeList.add(MESSAGE_TYPE_FOR_HEALTH);
        typeList.add(MESSAGE_TYPE_FOR_SIMILAR_PROBLEM);
        typeList.add(MESSAGE_TYPE_FOR_CARD_SURVEY_TABLE);

        typeList.add(MESSAGE_TYPE_FOR_REFUND_TIP);
        typeList.add(MESSAGE_TYPE_FOR_UPGRADE_TIP);
        typeList.add(MESSAGE_TYPE_FOR_PATIENT_ASSESS);
        typeList.add(MESSAGE_TYPE_FOR_PHOTO_TIP);
        typeList.add(MESSAGE_TYPE_FOR_NOTICE_USER);
        typeList.add(MESSAGE_TYPE_FOR_BUY_EMERGENCY_GRAPH);

        typeList.add(MESSAGE_TYPE_FOR_DOCTOR_SUMMARY);
        typeList.add(MESSAGE_TYPE_FOR_BUG_DRUG);
        typeList.add(MESSAGE_TYPE_FOR_SYSTEM_CENTER_MSG);
        typeList.add(MESSAGE_TYPE_FOR_CLINIC_APPOINT);
        typeList.add(MESSAGE_TYPE_FOR_COMMON_CARD);
    }

    @Override
    public Object fromJSONObject(JSONObject jo) {
        // The superclass fills the annotated fields first; the next two lines then set values on
        // top of it. optString returns "" when "data" is missing, and a nested object comes back
        // as its JSON text.
        super.fromJSONObject(jo);
        this.isSystemPost = jo.optBoolean("is_system", false);
        this.mADData = jo.optString("data");
        return this;
    }

    public int getAudioSeconds() {
        return this.audioSeconds;
    }

    /**
     * Whether this audio post is the one being played now; set by the player, not bound to JSON.
     */
    public boolean isAudioPlaying() {
        return this.audioPlaying;
    }

    public void setAudioPlaying(boolean playing) {
        this.audioPlaying = playing;
    }

    public void setAudioSeconds(int audioSeconds) {
        this.audioSeconds = audioSeconds;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int duration) {
        this.audioDuration = duration;
    }

    public static class AdData extends JSONableObject {

        @JSONDict(key = "text")
        public String mText;

        @JSONDict(key = "icon")
        public String mIcon;

        @JSONDict(key = "redirect")
        public JumpInfo mAdJump;

        @JSONDict(key = "keyword_str")
        public String mKeyWordStr;

        @JSONDict(key = "ad_id")
        public int mAdId;

        @JSONDict(key = "style")
        public Style mStyle;

        /**
         * Usable only when there is non-empty text and a non-null redirect; an ad with an icon but
         * no text is rejected.
         */
        public boolean isAdUsable() {
            return !TextUtils.isEmpty(mText) && mAdJump != null;
        }

    }

    public static class Style extends JSONableObject {
        @JSONDict(key = "bg_color")
        public String mBgColor = "#e7e7e7";
    }

    public AdData getNewAdData() {
        // Parses mADData afresh on every call, so each call returns a new AdData instance; callers
        // should keep the result instead of calling this repeatedly.
        return (AdData) new AdData().fromJSONString(mADData);
    }

    public boolean removable() {
        // True only when status equals 119; factory-built posts start at 49 and stay non-removable
        // until setStatus changes them.
        return this.getStatus() == 119;
    }

    public ProblemPost() {
    }

    /**
     * @return the remoteURI
     */
    public String getRemoteURI() {
        return remoteURI;
    }

    /**
     * @param remoteURI the remoteURI to set
     */
    public void setRemoteURI(String remoteURI) {
        this.remoteURI = remoteURI;
    }

    /**
     * @return the userType
     */
    public int getUserType() {
        return userType;
    }

    /**
     * @param userType the userType to set
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Separate display text, null until set; getPlainContent works on content, not on this field.
     */
    public CharSequence getFormattedContent() {
        return formattedContent;
    }

    public void setFormattedContent(CharSequence formattedContent) {
        this.formattedContent = formattedContent;
    }

    /**
     * @return the contentType
     */
    public int getContentType() {
        return contentType;
    }

    public String getContentTypeText() {
        return contentTypeText;
    }

    public void setContentTypeText(String type) {
        this.contentTypeText = type;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the mediaURI
     */
    public String getMediaURI() {
        return mediaURI;
    }

    /**
     * @param mediaURI the mediaURI to set
     */
    public void setMediaURI(String mediaURI) {
        this.mediaURI = mediaURI;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /*
	 * strip link tags from content, keeping the link text. e.g.
	 * "问：<a href=\"aaabbb\">确实h6恶化</a>健康；<a href=\"ccdf\">确实h6恶化</a>行为"
	 * result: "问：确实h6恶化健康；确实h6恶化行为"
	 */
    public String getPlainContent() {
        // content must be non-null, because the indexOf call below dereferences it.
        String result = getContent();
        StringBuilder sb = new StringBuilder();
        String strUrlHead = "<a href=";
        int index = result.indexOf(strUrlHead);

        // Each pass copies the text before "<a href=", skips past the tag's first ">", then copies
        // the link text up to "</a>". Trace: "a<a href=\"x\">b</a>c" appends "a", then "b", leaves
        // "c", and returns "abc".
        while (index != -1) {
            // find url head
            sb.append(result.substring(0, result.indexOf(strUrlHead)));
            result = result.substring(result.indexOf(strUrlHead));
            // check url tail
            if (!result.contains(">"))
                break;
            result = result.substring(result.indexOf(">") + 1);

            // With no closing "</a>", the loop ends after the opening tag has been dropped, and
            // the rest of the text is appended as is.
            if (!result.contains("</a>"))
                break;
            sb.append(result.substring(0, result.indexOf("</a>")));
            result = result.substring(result.indexOf("</a>") + "</a>".length());

            index = result.indexOf(strUrlHead);
        }

        // Text after the last closing tag, or the whole content if it had no link, is appended
        // here.
        if (result.length() != 0) // append remained string
            sb.append(result);
        return sb.toString();
    }

    public String getFeedbackProblemId() {
        return feedbackProblemId;
    }

    /**
     * Private, so outside code cannot change the id after creation; only createFeedbackProbelmPost
     * calls it.
     */
    private void setFeedbackProblemId(String id) {
        feedbackProblemId = id;
    }

}
