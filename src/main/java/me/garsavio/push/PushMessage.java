/*
 * Wraps a push payload JSONObject and answers type tests: each isX method reads the integer under
 * msgType, falling back to -1, and compares it with one TYPE_ constant. Every constant is distinct
 * and has exactly one checker. modifyRemotePushSettings is a separate static path: it loads the
 * push client ID, username and stored version name from UserAccount into static fields, compares
 * the stored version with the installed package version, and, when forced or changed, stores the
 * new version and sends a set_push_info GET request through PushLogManager.
 */
package me.garsavio.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import me.garsavio.model.account.UserAccount;

public final class PushMessage {

    /**
     * Key whose integer value every checker reads; the type tests depend on nothing else in the
     * payload.
     */
    public final static String KEY_MSG_TYPE = "msgType";
    public final static String KEY_MSG_BODY = "body";
    /**
     * All TYPE_ constants are positive and pairwise distinct, so the -1 fallback never matches and
     * at most one checker returns true for any message.
     */
    public final static int TYPE_DOCTOR_REPLY = 1;//医生回复
    public final static int TYPE_TELEPHONE_ASSESS = 28;
    /**
     * 281 and 28 are compared as whole integers, so a type of 281 satisfies isFastPhoneSummary but
     * not isTelAssess.
     */
    public final static int TYPE_FAST_PHONE_SUMMARY = 281;//快速电话总结
    public final static int TYPE_TELEPHONE_AGAIN = 29;// 导医电话回访
    public final static int TYPE_VIDEO_REMIND = 128;
    /**
     * 127 and 128 are separate types: isVideoAppointRemind tests this constant (127), while
     * isVideoRemind tests 128.
     */
    public final static int TYPE_VIDEO_AIRPORT_REMIND = 127;
    public final static int TYPE_VIDEO_NEW_MSG = 129;//视频门诊留言
    public final static int TYPE_VIDEO_LOGIN_JF = 130;
    public final static int TYPE_PROBLEM_ANXIOUS = 35;//问题焦虑检测
    public final static int TYPE_HEALTH_PROGRAM = 16;
    public final static int TYPE_HEALTH_NEWS = 8;
    public final static int TYPE_NEWS_REPLY = 21;// 普通用户回复了
    public final static int TYPE_FEEDBACK_REPLY = 1003;//意见反馈的提醒
    public final static int TYPE_INVITE_USER = 601;// 老带新
    public final static int TYPE_ACTIVITY_PUSH = 31;//营销活动
    public final static int TYPE_COMMUNITY_MESSAGE = 701;
    public final static int TYPE_PEDOMETER_COMPETITION = 40;
    public final static int TYPE_PROBLEM_REVIEW = 27;//问题回顾通知
    public final static int TYPE_REASSESS = 26;//再次评估
    public final static int TYPE_HOSP_GUIDE = 143;
    public final static int TYPE_HOSP_GUIDE_REPLAY = 144;
    public final static int TYPE_OFFLINE_CLINCI = 123;
    public final static int TYPE_UNLIMITED_CHAT_MSG = 141;// 不限量问诊新消息
    public final static int TYPE_GRAPH_REFUND = 1004;
    public final static int TYPE_ADD_REG = 1005;// 订单加号约定
    public static final int TYPE_HEALTH_PLAN_DAILY_MSG = 201; //健康方案每日消息
    public static final int TYPE_HEALTH_PLAN_COMPLETION_MSG = 202; //健康方案完成后的消息
    public static final int TYPE_HEALTH_PLAN_SUBSCRIPTION = 203;//订阅安心方案
    public static final int TYPE_EMERGENCY_CALL = 24;
    public static final int TYPE_DNA_SURVEY = 301; //DNA筛选问卷调查
    public final static int TYPE_GROUP_CHAT = 30;// 聊圈新消息push
    public final static int TYPE_MENSTRUATE = 401;// 月经小助手的提醒push
    public final static int TYPE_VISIT_ASSISTANT_DATA = 501;// 复诊小助手数据采集push
    public final static int TYPE_VISIT_ASSISTANT_HOME = 502;// 复诊小助手主页push
    public final static int TYPE_DOCTOR_RECHECKUP_ADVICE = 1006;// 医生建议复查
    public final static int TYPE_TOPIC_DETAIL = 1007;// 主题详情页跳转
    public final static int TYPE_RECHECKUP = 1008;// 复查方案推送
    public static final int TYPE_LIVE_OPEN_TIP = 1101;//开通直播提醒
    public static final int TYPE_LIVE_REPLY_TIP = 1102;//直播回答提醒
    public static final int TYPE_UNLIMIT_QA = 800;// 开通不限量
    public static final int TYPE_COUPON_LIST = 900;// 优惠券列表

    public static final int TYPE_COIN_EXPIRED = 135;

    /**
     * Payload read by every checker; it is assigned only in the constructor and never modified in
     * this class.
     */
    private JSONObject mJsonObject;

    /**
     * Stores the object as given, with no validation; if it is null every checker throws
     * NullPointerException, and if it has no msgType key every checker returns false.
     */
    public PushMessage(JSONObject obj){
        this.mJsonObject = obj;
    }

    public final Object getBody(){
        return null;
    }
    /**
     * optInt returns -1 when msgType is missing or cannot be converted to an int; a numeric string
     * such as "1" is converted and so matches TYPE_DOCTOR_REPLY. Every checker below follows this
     * same pattern with its own constant.
     */
    public final boolean isReplyPush(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_DOCTOR_REPLY;
    }

    public final boolean isProblemAnxious(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PROBLEM_ANXIOUS;
    }

    /**
     * Compares against TYPE_HEALTH_PROGRAM (16); there is no separate tip constant.
     */
    public final boolean isTipPush(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HEALTH_PROGRAM;
    }

    public final boolean isNewsPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HEALTH_NEWS;
    }

    public final boolean isNewsReplyPush(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_NEWS_REPLY;
    }

    public final boolean isFeedbackReplyPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_FEEDBACK_REPLY;
    }

    public final boolean isCommunityMessage() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_COMMUNITY_MESSAGE;
    }
    
    public final boolean isInviteUser() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_INVITE_USER;
    }

    /**
     * Compares against TYPE_ACTIVITY_PUSH (31).
     */
    public final boolean isCYActPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_ACTIVITY_PUSH;
    }
    
    public final boolean isEmergencyCallPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_EMERGENCY_CALL;
    }
    
    public final boolean isPedometerCompetitionPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PEDOMETER_COMPETITION;
    }

    public final boolean isProblemReviewPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_PROBLEM_REVIEW;
    }

    public final boolean isReassessPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_REASSESS;
    }

    public final boolean isHospGuidePush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HOSP_GUIDE;
    }

    public final boolean isHospGuidePushReplay() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HOSP_GUIDE_REPLAY;
    }

    public final boolean isGraphRefund(){return this.mJsonObject.optInt(KEY_MSG_TYPE, -1)==TYPE_GRAPH_REFUND;}

    public final boolean isAddReg(){return this.mJsonObject.optInt(KEY_MSG_TYPE, -1)==TYPE_ADD_REG;}

    public final boolean isHealthPlanDailyPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HEALTH_PLAN_DAILY_MSG;
    }

    public final boolean isHealthPlanCompletionPush() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HEALTH_PLAN_COMPLETION_MSG;
    }

    public final boolean isHealthPlanSubscription() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_HEALTH_PLAN_SUBSCRIPTION;
    }

    public final boolean isDnaSurvey(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_DNA_SURVEY;
    }

    public final boolean isDocRecheckupAdvice() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_DOCTOR_RECHECKUP_ADVICE;
    }

    public final boolean isTopicDetail() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_TOPIC_DETAIL;
    }

    public final boolean isReCheckUp() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_RECHECKUP;
    }

    public final boolean isMenstruateHelperPush() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_MENSTRUATE;
    }

    public final boolean isLiveOpenTip() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_LIVE_OPEN_TIP;
    }

    public final boolean isGroupChat() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_GROUP_CHAT;
    }

    public final boolean isLiveReplyTip() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_LIVE_REPLY_TIP;
    }

    public final boolean isUnlimitQAPush() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_UNLIMIT_QA;
    }

    public final boolean isCouponList() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_COUPON_LIST;
    }

    public final  boolean isCoinExpired() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_COIN_EXPIRED;
    }

    public final boolean isTelAssess() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_TELEPHONE_ASSESS;
    }

    public final boolean isFastPhoneSummary() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_FAST_PHONE_SUMMARY;
    }

    public final boolean isTelAgain() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_TELEPHONE_AGAIN;
    }

    public final boolean isVideoAppointRemind() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_AIRPORT_REMIND;
    }

    public final boolean isVideoJfLogin(){
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_LOGIN_JF;
    }

    public final boolean isVideoRemind() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_REMIND;
    }

    public final boolean isVideoNewMsg() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VIDEO_NEW_MSG;
    }

    public final boolean isOfflineClinic() {
        return mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_OFFLINE_CLINCI;
    }

    public final boolean isUnlimitedChat() {
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_UNLIMITED_CHAT_MSG;
    }

    public final boolean isVisitAssistantData(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VISIT_ASSISTANT_DATA;
    }

    public final boolean isVisitAssistantHome(){
        return this.mJsonObject.optInt(KEY_MSG_TYPE, -1) == TYPE_VISIT_ASSISTANT_HOME;
    }

    /**
     * Static state shared by every call of modifyRemotePushSettings and by all instances; each
     * call overwrites mClientID, mPushUserName and mVersionName, while push_app changes only when
     * a request is sent and otherwise keeps its previous value (null before the first request).
     */
    private static String mClientID;
    private static String push_app;
    private static String mPushUserName;
    private static String mVersionName;
    
	@SuppressWarnings("unused")
	public static void modifyRemotePushSettings(Context context, boolean force, boolean active){
		// Each value comes from a separate UserAccount.getUser lookup on the application context;
		// mVersionName is the version stored in the account, which the block below overwrites.
		mClientID = me.garsavio.model.account.UserAccount.getUser(context.getApplicationContext()).getPushCLientID();
		mPushUserName = me.garsavio.model.account.UserAccount.getUser(context.getApplicationContext()).getUsername();
		mVersionName = me.garsavio.model.account.UserAccount.getUser(context.getApplicationContext()).getVersionName();
        String currentAppVersionName = null;
        // Any failure while reading package info leaves currentAppVersionName null; that turns off
        // the version-change test, so only force can trigger the request.
        try {
        	PackageManager manager = context.getPackageManager();
        	PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        	currentAppVersionName = info.versionName;
        } catch (Exception e) {
        	
        }
        // re-register on demand or when the installed version changed
        if(force || (currentAppVersionName != null && !currentAppVersionName.equalsIgnoreCase(mVersionName))){
        	// The installed version is stored before the request is sent, so a later call with the
        	// same version and force false sends nothing. For example, stored 3.1 with installed
        	// 3.2 triggers a request; stored 3.1 with installed 3.1 does not unless force is true;
        	// a null stored version with a readable installed version always triggers, because
        	// equalsIgnoreCase(null) is false.
        	UserAccount.getUser(context.getApplicationContext()).setVersionName(currentAppVersionName);
        	// The on_test boolean resource chooses between the development and the online app
        	// identifier sent as push_app.
        	boolean is_on_test = context.getResources().getBoolean(PushResources.PushIds.on_test);
	        if(is_on_test){
	        	push_app = "CHUNYUYISHENG_DEV";
	        }
	        else{
	        	push_app = "CHUNYUYISHENG_ONLINE";
	        }
	        // A true active flag sends 1 and a false one sends 0.
	        String activeStr = active? "1" : "0";
	        // The values are concatenated without URL encoding, a null mClientID becomes the text
	        // null, and tag_list is always the literal []. With client ID abc and active true, the
	        // query ends client_id=abc&push_app=...&tag_list=[]&active=1.
	        String api = "/pub/set_push_info/?client_id=" + mClientID + "&push_app=" + push_app + "&tag_list=[]&active=" + activeStr;
	        // Sent as a GET request through the shared manager, and postUrl takes the application
	        // context from the context passed here.
	        PushLogManager.sharedInstance().postUrl(api, context);
        }
	}
}
