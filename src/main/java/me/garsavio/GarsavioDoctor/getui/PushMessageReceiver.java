/*
 * Handles callbacks from the push client for this app. onSetClientId stores the client id on the
 * account and updates remote push settings. onHandlePushMessage parses each payload as JSON and
 * gives up unless parseCommonPart finds digest, task_id and title. It then sends the message to
 * the first handler whose PushMessage check matches. Depending on GarsavioApp.topMostActivity,
 * DeviceSettings and the message fields, a handler posts a system notification, sends a local or
 * ordered broadcast, shows an in-app prompt through CommonShowHelper, or does nothing. Exceptions
 * thrown while handling are caught and printed, so a bad message never reaches the push client.
 */
package me.garsavio.GarsavioDoctor.getui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.TransferActivity;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.InviteUserActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.ReplyBoardTabActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanFeedbackActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.activities.HealthPlanSubscriptionActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.dailynotify.DailyPushHandler;
import me.garsavio.GarsavioDoctor.Modules.healthplan.models.LocalPlanContent;
import me.garsavio.GarsavioDoctor.Modules.menstruate.CalendarActivity;
import me.garsavio.GarsavioDoctor.Modules.survey.SurveySexSelectActivity;
import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctorHD.R.string;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.FeedbackActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.WatchAdActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.QAUnlimitActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.FastPhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.ProblemReview.ProblemReviewActivity;
import me.garsavio.askdoc.DoctorService.Reassess.ReassessActivity;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.askdoc.DoctorService.video.JfManager;
import me.garsavio.assistant.activity.HealthStatisticActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.LogUtils2;
import me.garsavio.cypush.PushCallback;
import me.garsavio.family.appoint.AppointDetailActivity;
import me.garsavio.live.LiveDetailActivity;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.community.activity.CommunityFloorDetailActivity;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.datamanager.ReceivedMsgRecord;
import me.garsavio.model.utils.CommonShowHelper;
import me.garsavio.push.PushLogManager;
import me.garsavio.push.PushMessage;
import me.garsavio.push.UnLimitedChatInfo;
import me.garsavio.push.dailynotify.DailyNotifyDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from its constants, so every callback works only from the Context and JSON it is
 * given plus app-wide state such as GarsavioApp.topMostActivity, UserAccount and DeviceSettings.
 */
public class PushMessageReceiver implements PushCallback {
    private static final String PUSH_FLAG = "push_message";
    /**
     * Fixed notification id used by onNewsPush for every news item.
     */
    public static final int NEWS_NOTIFICATION_ID = 49837139;
    /**
     * Shared by onReplyPush and onLiveReplyTip.
     */
    public static final int REPLY_NOTIFICATION_ID = 49838139;
    /**
     * Same value as the literal id that onVideoAppointRemind passes.
     */
    public static final int VIDEO_APPOINT_REMIND_NOTI_ID = 889900337;

    public PushMessageReceiver() {
    }

    /**
     * Stores the client id on the account first, then updates remote push settings with the
     * current logged-in state; the second argument is always false here.
     */
    @Override
    public void onSetClientId(Context context, String clientID) {
        UserAccount.getUser(context.getApplicationContext()).setPushCLientID(clientID);
        PushMessage.modifyRemotePushSettings(context, false, UserAccount.getUser(context.getApplicationContext()).isLoggedIn());
    }

    /**
     * Entry point for every push payload. The raw text is logged, parsed into both a PushMessage
     * (used only for its type checks) and the shared PushPayload. Control then goes to exactly one
     * handler.
     */
    @Override
    public void onHandlePushMessage(Context context, String data) {
        LogUtils2.debug(data);
        try {
            // Invalid JSON throws here and falls to the catch at the end, so nothing else runs.
            JSONObject js = NBSJSONObjectInstrumentation.init(data);
            PushMessage msg = new PushMessage(js);
            // A null payload means digest, task_id or title was missing or of the wrong type. Such
            // messages are dropped before any type check.
            PushMessageReceiver.PushPayload payload = this.parseCommonPart(js);
            if (payload == null) {
                return;
            }

            // The checks are tried in this order and only the first match runs. If a message
            // satisfied two checks, the earlier branch would win. A message matching none of them
            // is ignored.
            if (msg.isReplyPush()) {
                this.onReplyPush(context.getApplicationContext(), payload, js, "push_message");
            } else if (msg.isProblemAnxious()) {
                this.onProblemAnxious(context, payload, js);
            } else if (msg.isNewsPush()) {
                this.onNewsPush(context.getApplicationContext(), payload, js, "push_message");
            } else if (msg.isTipPush()) {
                this.onTipPush(context.getApplicationContext(), payload, js, "push_message");
            } else if (msg.isNewsReplyPush()) {
                this.onNewsReplyPush(context.getApplicationContext(), payload, js, "push_message");
            } else if (msg.isFeedbackReplyPush()) {
                this.onFeedbackReplyPush(context.getApplicationContext(), payload, js);
            } else if (msg.isCYActPush()) {
                this.onCYActPush(context.getApplicationContext(), payload, js);
            } else if (msg.isEmergencyCallPush()) {
                this.onEmergencyCallPush(context.getApplicationContext(), payload, js);
            } else if (msg.isProblemReviewPush()) {
                this.onProblemReview(context.getApplicationContext(), payload, js, "push_message");
            } else if (msg.isReassessPush()) {
                this.onReassess(context.getApplicationContext(), payload, js, "push_message");
            } else if (msg.isVideoRemind() || msg.isVideoNewMsg()) {
                this.onVideoTip(context, payload, msg.isVideoNewMsg());
            } else if (msg.isVideoJfLogin()) {
                this.onVideoLoginJf(context, payload, js);
            } else if (msg.isVideoAppointRemind()) {
                this.onVideoAppointRemind(context, payload, js);
            } else if (msg.isTelAssess()) {
                this.onTelAssess(context, payload, js);
            } else if (msg.isTelAgain()) {
                this.onTelAgain(context, payload, js);
            } else if (msg.isUnlimitedChat()) {
                this.onUnlimitedChat(context, payload, js);
            } else if (msg.isVisitAssistantData()) {
                this.onVisitAssistantData(context, payload, js);
            } else if (msg.isVisitAssistantHome()) {
                this.onVisitAssistantHome(context, payload, js);
            } else if (msg.isOfflineClinic()) {
                this.onOfflineClinic(context, payload, js);
            } else if (msg.isHospGuidePush()) {
                this.onHospGuidePush(context, payload, js);
            } else if (msg.isHospGuidePushReplay()) {
                this.onHospGuideReplayPush(context, payload, js);
            } else if (msg.isGraphRefund()) {
                this.onGraphRefund(context, payload, js);
            } else if (msg.isAddReg()) {
                this.onAddRegPush(context, payload, js);
            } else if (msg.isDnaSurvey()) {
                this.onDnaSurveyPush(context, payload, js);
            } else if (msg.isHealthPlanDailyPush()) {
                this.onHealthPlanDailyPush(context, payload, js);
            } else if (msg.isHealthPlanCompletionPush()) {
                this.onHealthPlanCompletionPush(context, js);
            } else if (msg.isHealthPlanSubscription()) {
                this.onHealthPlanSubscription(context, payload, js);
            } else if (msg.isInviteUser()) {
                this.onInviteUser(context, payload);
            } else if (msg.isDocRecheckupAdvice()) {
                this.onDoctorRecheckupAdvice(context, payload, js);
            } else if (msg.isReCheckUp()) {
                this.onRecheckUp(context, payload, js);
            } else if (msg.isTopicDetail()) {
                this.onTopicDetail(context, payload, js);
            } else if (msg.isMenstruateHelperPush()) {
                onMenstruateReceived(context, payload);
            } else if (msg.isCommunityMessage()) {
                onCommunityMessagePush(context, payload, js);
            } else if (msg.isLiveOpenTip()) {
                onLiveOpenTip(context, payload, js);
            } else if (msg.isGroupChat()) {
                onLiveGroupChat(context, js);
            } else if (msg.isLiveReplyTip()) {
                onLiveReplyTip(context, payload, js);
            } else if (msg.isUnlimitQAPush()) {
                onUnlimitQATip(context, payload, js);
            } else if (msg.isCouponList()) {
                onOpenCouponList(context, payload, js);
            } else if (msg.isFastPhoneSummary()) {
                onFastPhoneSummary(context, payload,js);
            } else if (msg.isCoinExpired()) {
                onOpenCoinPage(context, payload, js);
            }

        } catch (Exception e) {
            // Handler failures end here: they are printed and not rethrown, so the callback always
            // returns normally.
            e.printStackTrace();
        }

    }

    /**
     * Notifies about a problem using problem_id from the message; a missing id becomes 0 and is
     * sent as the string "0".
     */
    private void onRecheckUp(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        int problemId = data.optInt("problem_id");
        int messageType = 49839146;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", String.valueOf(problemId)), context.getString(string.app_name), payload.title);
    }

    /**
     * While a non-welcome activity is on top, the reply is shown in-app; otherwise a system
     * notification with REPLY_NOTIFICATION_ID opens the live detail for room_id and lecture_id.
     * Missing ids become empty strings.
     */
    private void onLiveReplyTip(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String roomId = data.optString("room_id");
        String lectureId = data.optString("lecture_id");
        Bundle args = new Bundle();
        args.putString("ARG_LIVE_ROOM_ID", roomId);
        args.putString("ARG_LIVE_LECTURE_ID", lectureId);
        args.putString("hp12", payload.title);
        if (GarsavioApp.topMostActivity != null && (!(GarsavioApp.topMostActivity instanceof WelcomeActivity))) {
            // The in-app prompt is skipped only when LiveDetailActivity reports itself shown and
            // is also the top activity. If either condition fails, the prompt is shown.
            if (!LiveDetailActivity.isShow() || (!GarsavioApp.topMostActivity.getClass().equals(LiveDetailActivity.class))) {
                CommonShowHelper.commonShow(args, "live", 0L);
            }
        } else {
            int messageType = REPLY_NOTIFICATION_ID;
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_LIVE_DETAIL", "ARG_LIVE_ROOM_ID", roomId, "ARG_LIVE_LECTURE_ID", lectureId), context.getString(string.app_name), payload.title);
        }
    }

    /**
     * Turns a group-chat push into a local broadcast chosen by message_id. A missing message_id
     * defaults to 0 and so counts as an ordinary chat update. Example: -2 sends the speaker-start
     * action, -3 sends video close, and -4 or lower sends nothing.
     */
    private static void onLiveGroupChat(Context context, JSONObject data) {
        String conversationId = data.optString("conversation_id");
        int messageId = data.optInt("message_id", 0);
        Intent intent = null;
        // negative message ids other than -1 are live video control signals
        if (messageId >= 0 || messageId == -1) {
            intent = new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH");
        } else if (messageId == -2) {
            intent = new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_SPEAKER_START");
        } else if (messageId == -3) {
            intent = new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_CLOSE");
        }
        // Only the app's own LocalBroadcastManager receivers get the conversation id; no
        // notification is posted on any path.
        if (intent != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_LIVE_CONVERSATION_ID", conversationId);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Always posts a notification whatever the foreground state. room_id and lecture_id go into
     * the intent, and the title falls back to a fixed reminder text when the payload title is
     * empty.
     */
    private static void onLiveOpenTip(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String roomId = data.optString("room_id");
        String lectureId = data.optString("lecture_id");
        int messageType = 49839240;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), LiveDetailActivity.class, "ARG_LIVE_ROOM_ID", roomId, "ARG_LIVE_LECTURE_ID", lectureId), context.getString(string.app_name), TextUtils.isEmpty(payload.title) ? "直播开始提醒" : payload.title);
    }

    /**
     * Acts only when QAUnlimitActivity is both shown and the top activity. In that case it sends a
     * load-more local broadcast; in every other state, including background, the push has no
     * visible effect.
     */
    private void onUnlimitQATip(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String convId = data.optString("conv_id");
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", convId);
        if (GarsavioApp.topMostActivity != null && !(GarsavioApp.topMostActivity instanceof WelcomeActivity)) {
            if (QAUnlimitActivity.isShow()
                    && GarsavioApp.topMostActivity.getClass().equals(QAUnlimitActivity.class)) {
                Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT_LOADMORE");
                LocalBroadcastManager.getInstance(GarsavioApp.getAppContext()).sendBroadcast(intent);
            }
        }

    }

    /**
     * Logs the push with its task id, then notifies with an intent for HealthStatisticActivity.
     */
    private static void onVisitAssistantData(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        PushLogManager.logPush("visit_assistant_data", payload.taskId, context);
        int messageType = 49838640;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), HealthStatisticActivity.class), context.getString(string.app_name), payload.title);
    }

    /**
     * Same as onVisitAssistantData, but the notification targets the assistant-home action string
     * instead of an activity class.
     */
    private static void onVisitAssistantHome(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        PushLogManager.logPush("visit_assistant_home", payload.taskId, context);
        int messageType = 49838641;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), "me.garsavio.assistant.AssistantIntent.ACTION_ASSISTANT_HOME"), context.getString(string.app_name), payload.title);
    }

    /**
     * Logs and notifies with an intent for InviteUserActivity; no message fields beyond the common
     * payload are read.
     */
    private static void onInviteUser(Context context, PushMessageReceiver.PushPayload payload) {
        PushLogManager.logPush("visit_invite_user", payload.taskId, context);
        int messageType = 49838740;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), InviteUserActivity.class), context.getString(string.app_name), payload.title);
    }

    /**
     * Chooses the notification target from target_type. All four cases share one notification id,
     * and any other type posts nothing.
     */
    private static void onCommunityMessagePush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        int messageType = 49838840;
        String target_type = data.optString("target_type");
        // A missing target_id becomes 0, and that 0 still goes into the intent or URL.
        int target_id = data.optInt("target_id");
        if ("post".equals(target_type)) {
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), CommunityPostDetailActivity.class, "post_id", target_id), context.getString(string.app_name), payload.title);
        } else if ("floor".equals(target_type)) {
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), CommunityFloorDetailActivity.class, "floor_id", target_id, "show_post", Boolean.valueOf(true)), context.getString(string.app_name), payload.title);
        } else if ("community".equals(target_type)) {
            // Example: target_id 15 gives "/community/wap/channel/15/".
            String url = "/community/wap/channel/" + target_id + "/";
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), CommunityDetailWapActivity.class, "z5", url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true)), context.getString(string.app_name), payload.title);
        } else if ("topic".equals(target_type)) {
            // Example: target_id 15 gives "/community/wap/topic/?topic_id=15".
            String url = "/community/wap/topic/?topic_id=" + target_id;
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), CommunityDetailWapActivity.class, "z5", url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true)), context.getString(string.app_name), payload.title);
        }

    }

    /**
     * Logs, then notifies through NotificationHelper with an intent for CalendarActivity. The
     * intent carries the MsgType/MsgTitle extras added by putCountInfo.
     */
    private static void onMenstruateReceived(Context context, PushMessageReceiver.PushPayload payload) {
        PushLogManager.logPush("menstruate_msg_received", payload.taskId, context);
        int messageId = 49861472;
        Intent intent = NV.buildIntent(context.getApplicationContext(), CalendarActivity.class);
        putCountInfo(intent, "PushMsgTypeUserMenstruate", payload.title);
        NotificationHelper.displayNotification(context, messageId, intent, context.getString(string.app_name), payload.title);

    }

    /**
     * Builds the fields every handler shares. All three use strict getters, so a missing key or a
     * wrong type makes the whole message return null.
     */
    private PushMessageReceiver.PushPayload parseCommonPart(JSONObject data) {
        PushMessageReceiver.PushPayload payload = new PushMessageReceiver.PushPayload();

        try {
            payload.digest = data.getString("digest");
            // task_id must be readable as an int. Example: 42 is stored as the string "42".
            payload.taskId = String.format("%d", data.getInt("task_id"));
            payload.title = data.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return payload;
    }

    /**
     * Opens AppointDetailActivity with appointment_id, url and status as extras. Each one becomes
     * an empty string when absent.
     */
    private static void onOfflineClinic(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String appointmentId = data.optString("appointment_id");
        String url = data.optString("url");
        String publicAppoint = data.optString("status");
        int messageType = 49838262;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), AppointDetailActivity.class,
                "h0", publicAppoint,
                "z0", appointmentId, "z5", url), context.getString(string.app_name), payload.title);
    }

    /**
     * Copies the chat fields into an UnLimitedChatInfo and hands it to receivers inside this app
     * through an ordered broadcast. It does not post a notification directly.
     */
    private static void onUnlimitedChat(Context context, PushMessageReceiver.PushPayload payload, JSONObject js) {
        PushLogManager.logPush("unlimit_chat", payload.taskId, context);
        UnLimitedChatInfo info = new UnLimitedChatInfo();

        // Each field sits in its own try, so a missing or mistyped key only leaves that field at
        // its initial value. The remaining fields are still read.
        try {
            info.title = js.getString("title");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            info.digest = js.getString("digest");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            info.doctor_id = js.getString("doctor_id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            info.from_id = js.getInt("from_id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            info.to_id = js.getInt("to_id");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The notification id travels inside the info object, so whichever receiver handles the
        // broadcast can use it.
        info.notificationId = 49838280;
        info.toString();
        Intent intent = new Intent();
        intent.setAction("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        intent.setPackage(context.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("unlimited_chat_info", info);
        intent.putExtras(bundle);
        // Sent as an ordered broadcast limited to this app's package, so receivers run one at a
        // time in priority order.
        context.sendOrderedBroadcast(intent, (String) null);
    }

    /**
     * Notifies with PhoneServiceDetailActivity and service_id. onTelAgain targets the same screen
     * but uses its own notification id.
     */
    private static void onTelAssess(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String serviceId = data.optString("service_id");
        int messageType = 49838167;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), PhoneServiceDetailActivity.class, "h18", serviceId), context.getString(string.app_name), payload.title);
    }

    /**
     * Like onTelAssess, but the target is FastPhoneServiceDetailActivity, and it uses a separate
     * notification id.
     */
    private static void onFastPhoneSummary(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String serviceId = data.optString("service_id");
        int messageType = 49838420;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), FastPhoneServiceDetailActivity.class, "h18", serviceId), context.getString(string.app_name), payload.title);

    }

    /**
     * Same target and extras as onTelAssess; only the notification id differs, so one notification
     * does not replace the other.
     */
    private static void onTelAgain(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String serviceId = data.optString("service_id");
        int messageType = 49838168;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), PhoneServiceDetailActivity.class, "h18", serviceId), context.getString(string.app_name), payload.title);
    }

    /**
     * The notification id comes from a resource id rather than a literal. TransferActivity gets
     * the url and the MY_COIN marker.
     */
    private static void onOpenCoinPage(Context applicationContext, PushMessageReceiver.PushPayload payload, JSONObject js) {
        String url = js.optString("url");
        AppUtils.displayNotification(applicationContext, R.id.push_id_coin_expired, NV.buildIntent(applicationContext.getApplicationContext(), TransferActivity.class, "z5", url, "z4", TransferActivity.MY_COIN), applicationContext.getString(string.app_name), payload.title);
    }

    /**
     * Logs under "video_remind" and opens MainActivity. The message fields beyond the common
     * payload are not read.
     */
    private static void onVideoAppointRemind(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        PushLogManager.logPush("video_remind", payload.taskId, context);
        int messageType = 889900337;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), MainActivity.class), context.getString(string.app_name), payload.title);
    }

    /**
     * Saves the video account name and token from the message on UserAccount. It then initialises
     * JfManager and authenticates with them; missing fields become empty strings.
     */
    private static void onVideoLoginJf(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String vedioPassword;
        String vedioUsrName = data.optString("fake_name");
        vedioPassword = data.optString("video_token");
        // The credentials are stored before init and authentication run, so they are already on
        // the account when JfManager starts.
        UserAccount.getUser(context).setJFUserName(vedioUsrName);
        UserAccount.getUser(context).setJFPasswd(vedioPassword);
        JfManager.init(context);
        JfManager.authentication(vedioPassword, vedioUsrName);
        if (!(data instanceof JSONObject)) {
            data.toString();
        } else {
            NBSJSONObjectInstrumentation.toString(data);
        }
    }

    /**
     * Chooses one of two local broadcast actions from the flag and passes the payload title as the
     * tip body. Nothing is posted as a notification.
     */
    private static void onVideoTip(Context context, PushMessageReceiver.PushPayload payload, boolean newMessage) {
        String videoTipAction;
        if (newMessage) {
            videoTipAction = "VideoConstant.Action.ACTION_PLUGIN_BD_VIDEO_TIP_NEW_MSG";
        } else {
            videoTipAction = "VideoConstant.Action.ACTION_PLUGIN_BD_VIDEO_TIP_REMIND";
        }

        Intent broadcastIntent = new Intent(videoTipAction);
        broadcastIntent.putExtra("vedio_bd_tip_body_key", payload.title);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Logs before reading problem_id, so a message without a usable id is still logged. It then
     * returns without a notification.
     */
    private void onProblemReview(Context context, PushMessageReceiver.PushPayload payload, JSONObject data, String typeName) {
        PushLogManager.logPush("problem_review", payload.taskId, context);

        int problemId;
        try {
            problemId = data.getInt("problem_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // problem_id is passed to ProblemReviewActivity as a string. Example: 123 becomes "123".
        int messageType = 49838142;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), ProblemReviewActivity.class, "f1", String.valueOf(problemId)), context.getString(string.app_name), payload.title);
    }

    /**
     * Same flow as onProblemReview, with its own log tag, notification id and ReassessActivity as
     * the target. The second extra key is given an explicit null.
     */
    private void onReassess(Context context, PushMessageReceiver.PushPayload payload, JSONObject data, String typeName) {
        PushLogManager.logPush("reassess", payload.taskId, context);

        int problemId;
        try {
            problemId = data.getInt("problem_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int messageType = 49838143;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), ReassessActivity.class, "f1", String.valueOf(problemId), "z13", null), context.getString(string.app_name), payload.title);
    }

    private void onTipPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data, String typeName) {
    }

    /**
     * Does nothing unless the user has news pushes enabled in DeviceSettings. A missing or non-int
     * news_id also ends it silently.
     */
    private void onNewsPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data, String tip) {
        if (DeviceSettings.getDeviceSetting(context).getIsRevNewsPush()) {
            int newsId;
            try {
                newsId = data.getInt("news_id");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Logging and display happen only when ReceivedMsgRecord.receiveNews returns true for
            // this id. Any other result drops the push without a log entry.
            if (ReceivedMsgRecord.getInstance(context.getApplicationContext()).receiveNews(newsId)) {
                PushLogManager.logPush("news", payload.taskId, context);
                Intent emptyIntentForAction = NV.buildIntent(context.getApplicationContext(), NewsDetailActivity.class, "z0", newsId);
                emptyIntentForAction.putExtra("z0", newsId);
                // setAction replaces whatever action the intent already had, so the news screen
                // gets this pull action together with the z0 extra.
                emptyIntentForAction.setAction("me.garsavio.GarsavioApp.ACTION_FROM_PULL");
                PushMessageReceiver.putCountInfo(emptyIntentForAction, "PushMsgTypeNews_Main", payload.digest);

                // Unlike most handlers, this one shows the digest rather than the title. It also
                // reuses one fixed id for every news item.
                NotificationHelper.displayNotification(context, NEWS_NOTIFICATION_ID, emptyIntentForAction, context.getString(string.app_name), payload.digest);
            }

        }
    }

    /**
     * Posts nothing when problem_id is missing or empty. Otherwise it opens the view-my-problem
     * action with that id.
     */
    private void onProblemAnxious(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String problemId = data.optString("problem_id");
        if (!TextUtils.isEmpty(problemId)) {
            int messageType = 49838174;
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", problemId), context.getString(string.app_name), payload.title);
        }
    }

    /**
     * Does nothing unless doctor-reply pushes are enabled. After logging, the output depends on
     * which activity is on top.
     */
    private void onReplyPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data, String tip) {
        if (DeviceSettings.getDeviceSetting(context).getIsRevDocPush()) {
            int problemId = data.optInt("problem_id");
            String docName = data.optString("doc_name");
            String pending = data.optString("pending");
            PushLogManager.logPush("reply", payload.taskId, context);
            // With no activity on top, or only the welcome screen, the user gets a system
            // notification. The WatchAdActivity branch posts the same notification.
            if (GarsavioApp.topMostActivity == null || (GarsavioApp.topMostActivity instanceof WelcomeActivity)) {
                AppUtils.displayNotification(context, REPLY_NOTIFICATION_ID, NV.buildIntent(context.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", String.valueOf(problemId)), context.getString(string.app_name), payload.title);
            } else if (GarsavioApp.topMostActivity instanceof WatchAdActivity) {
                AppUtils.displayNotification(context, REPLY_NOTIFICATION_ID, NV.buildIntent(context.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", String.valueOf(problemId)), context.getString(string.app_name), payload.title);
            } else {
                // If the matching problem detail screen is both shown and on top, that screen is
                // refreshed through a local broadcast instead of any notification. problem_id is
                // compared as a decimal string.
                if (MineProblemDetailActivity.isShow()
                        && MineProblemDetailActivity.getCurrentId().equals(String.valueOf(problemId))
                        && GarsavioApp.topMostActivity.getClass().equals(MineProblemDetailActivity.class)) {
                    this.updateTalkView(String.valueOf(problemId));
                } else if (TextUtils.isEmpty(pending)) {
                    CommonShowHelper.show(payload.title, String.valueOf(problemId), docName, "graph");
                    // After the in-app prompt, a MessageSync runs with a BadgeSyncListener that
                    // holds this receiver and the sync object.
                    MessageSync sync = new MessageSync(context);
                    sync.setSyncListener(new BadgeSyncListener(this, sync, context));
                    sync.startSync();
                }

            }
        }
    }

    /**
     * Notifies with the view-my-problem action for problem_id; a missing id is passed on as an
     * empty string.
     */
    private void onGraphRefund(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String problemId = data.optString("problem_id");
        int messageType = 49839143;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", problemId), context.getString(string.app_name), payload.title);
    }

    /**
     * Sends a local broadcast asking the open conversation screen to reload. It uses the
     * application context, so it works whatever Context the caller has.
     */
    private void updateTalkView(String proId) {
        Intent broadcastIntent = new Intent("me.garsavio.GarsavioIntent.ACTION_UPDATE_TALK_VIEW");
        broadcastIntent.putExtra("problem_id", proId);
        LocalBroadcastManager.getInstance(GarsavioApp.getAppContext()).sendBroadcast(broadcastIntent);
    }

    /**
     * service_id is used as the problem id. If its detail screen is on top, shown and showing that
     * id, the screen is refreshed; in every other case a notification is posted, even when the app
     * is in the foreground.
     */
    private void onHospGuidePush(Context context, PushMessageReceiver.PushPayload payload, @NonNull JSONObject data) {
        String problemId = data.optString("service_id");
        String docName = data.optString("doc_name");
        // TextUtils.equals treats two nulls as equal and does not throw when getCurrentId returns
        // null.
        if (GarsavioApp.topMostActivity != null
                && GarsavioApp.topMostActivity.getClass().equals(HospGuideProblemDetailActivity.class)
                && HospGuideProblemDetailActivity.isShow()
                && TextUtils.equals(HospGuideProblemDetailActivity.getCurrentId(), problemId)) {
            this.updateTalkView(String.valueOf(problemId));
        } else {
            int messageType = 49838282;
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), HospGuideProblemDetailActivity.class, "f1", problemId, "f5", docName), context.getString(string.app_name), payload.title);
        }
    }

    private void onOpenCouponList(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        int notifyId;

        notifyId = 49839039;
        Intent intent = NV.buildIntent(context.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_COUPONS_LIST", "activity_from", 1041);
        PushMessageReceiver.putCountInfo(intent, "PushMsgTypeCouponMsg", payload.title);
        NotificationHelper.displayNotification(context, notifyId, intent, context.getString(string.app_name), payload.title);
    }

    /**
     * Differs from onHospGuidePush in the foreground case: there it shows an in-app prompt instead
     * of a notification. The prompt appears only when doc_name is non-empty.
     */
    private void onHospGuideReplayPush(Context context, PushMessageReceiver.PushPayload payload, @NonNull JSONObject data) {
        String problemId = data.optString("service_id");
        String docName = data.optString("doc_name");
        if (GarsavioApp.topMostActivity != null && !(GarsavioApp.topMostActivity instanceof WelcomeActivity)) {
            if (HospGuideProblemDetailActivity.isShow()
                    && TextUtils.equals(HospGuideProblemDetailActivity.getCurrentId(), problemId)
                    && GarsavioApp.topMostActivity.getClass().equals(HospGuideProblemDetailActivity.class)) {
                this.updateTalkView(String.valueOf(problemId));
            } else {
                if (!TextUtils.isEmpty(docName)) {
                    CommonShowHelper.show(payload.title, problemId, docName, "hospital_guide");
                }
            }
        } else {
            // Only when no activity is on top, or only the welcome screen, does this push produce
            // a system notification.
            int messageType = 49838283;
            AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), HospGuideProblemDetailActivity.class, "f1", problemId, "f5", docName), context.getString(string.app_name), payload.title);
        }
    }

    /**
     * Logs the reply push and notifies with an intent for ReplyBoardTabActivity.
     */
    private void onNewsReplyPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data, String tip) {
        PushLogManager.logPush("news_reply", payload.taskId, context);
        String.format("%s/webapp/received_comments/", HostConfig.getInstance(context.getApplicationContext()).onlineHost());
        int messageType = 49838140;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), ReplyBoardTabActivity.class), context.getString(string.app_name), payload.title);
    }

    /**
     * Opens AddRegStatusActivity for register_id and marks the intent as coming from a push.
     */
    private void onAddRegPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String regId = data.optString("register_id");
        int messageType = 49839144;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), AddRegStatusActivity.class, "add_reg_id", regId, "ARG_FROM_PUSH", true), context.getString(string.app_name), payload.title);
    }

    /**
     * Logs and opens FeedbackActivity with a fixed int extra of 1.
     */
    private void onFeedbackReplyPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        PushLogManager.logPush("feedback_reply", payload.taskId, context);
        int messageType = 49838141;
        AppUtils.displayNotification(context, messageType, NV.buildIntent(context.getApplicationContext(), FeedbackActivity.class, "h0", 1), context.getString(string.app_name), payload.title);
    }

    /**
     * Logs, then opens CommonWebViewActivity40 on the message's url only when a url was read.
     */
    private void onCYActPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String title;
        PushLogManager.logPush("activity_push", payload.taskId, context);
        String url = null;
        title = null;
        // Both reads share one try. If url exists but h5_title does not, url stays set and title
        // stays null, so the payload title is used below. If url is missing, nothing is shown.
        try {
            url = data.getString("url");
            title = data.getString("h5_title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (url != null) {
            if (TextUtils.isEmpty(title)) {
                title = payload.title;
            }
            Intent intent = NV.buildIntent(context.getApplicationContext(), CommonWebViewActivity40.class,
                    "z6", title,
                    "z5", url,
                    "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
            PushMessageReceiver.putCountInfo(intent, "PushMsgTypeAppEvent_Main", payload.title);
            NotificationHelper.displayNotification(context, 49838144, intent, context.getString(string.app_name), payload.title);
        }

    }

    /**
     * Only logs, and only when the app is not in the foreground. The payload title is passed where
     * other handlers pass the task id; nothing is displayed.
     */
    private void onEmergencyCallPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        if (AppForegroundChecker.isApplicationForeground(context)) {
        } else {
            PushLogManager.logPush("emergency_call_push", payload.title, context);
        }

    }

    /**
     * Always posts a notification that opens SurveySexSelectActivity flagged as coming from a
     * push.
     */
    private void onDnaSurveyPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        int messageType = 49838440;
        AppUtils.displayNotification(context, messageType,
                NV.buildIntent(context, SurveySexSelectActivity.class, "ARG_FROM_PUSH", true),
                context.getString(string.app_name),
                payload.title
        );
    }

    /**
     * Builds a LocalPlanContent from the task id and the message title. It then lets
     * DailyPushHandler record it before DailyNotifyDispatcher handles the same plan with the flag
     * false.
     */
    private void onHealthPlanDailyPush(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        LocalPlanContent plan = new LocalPlanContent();
        plan.id = payload.taskId;
        plan.content = data.optString("title");
        DailyPushHandler handler = new DailyPushHandler();
        handler.onReceivePush(plan);
        DailyNotifyDispatcher.receive(context, handler, plan, false);
    }

    /**
     * Does not use the shared payload. Title, subscribe_record_id and health_program_id are read
     * directly, and missing ids become 0.
     */
    private void onHealthPlanCompletionPush(Context context, JSONObject data) {
        Intent intent = new Intent(context.getApplicationContext(), HealthPlanFeedbackActivity.class);
        int subscribeId = data.optInt("subscribe_record_id");
        int planId = data.optInt("health_program_id");
        String title = data.optString("title");
        intent.putExtra("health_plan_id", planId);
        intent.putExtra("health_plan_subscribe_id", subscribeId);
        PushMessageReceiver.putCountInfo(intent, "PushMsgTypeUserHealthProgramStat", title);
        NotificationHelper.displayNotification(context, 49838341, intent, context.getString(string.app_name), title);
    }

    /**
     * Posts nothing unless the message has a non-empty id. Otherwise it opens
     * HealthPlanSubscriptionActivity with that id.
     */
    private void onHealthPlanSubscription(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String id = data.optString("id");
        if (!TextUtils.isEmpty(id)) {
            Intent intent = NV.buildIntent(context, HealthPlanSubscriptionActivity.class, "z0", id, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
            PushMessageReceiver.putCountInfo(intent, "PushMsgTypeUserHealthProgram", payload.title);
            NotificationHelper.displayNotification(context, 49838342, intent, context.getString(string.app_name), payload.title);
        }
    }

    /**
     * Requires a non-empty id, which is passed to TopicRepliesActivity as topic_id.
     */
    private void onTopicDetail(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        String topicId = data.optString("id");
        if (!TextUtils.isEmpty(topicId)) {
            Intent intent = NV.buildIntent(context, TopicRepliesActivity.class, "topic_id", topicId);
            PushMessageReceiver.putCountInfo(intent, "PushMsgTypeNewDoctorTopic", payload.title);
            NotificationHelper.displayNotification(context, 49839146, intent, context.getString(string.app_name), payload.title);
        }
    }

    /**
     * Opens the clinic doctor home in re-checkup mode. doctor_id, doctor_name and problem_id are
     * read as strings, and missing ones become empty.
     */
    private void onDoctorRecheckupAdvice(Context context, PushMessageReceiver.PushPayload payload, JSONObject data) {
        Intent intent = NV.buildIntent(context,
                ClinicDoctorHomeActivity.class,
                "arg_service_type",
                "graph",
                "f4",
                data.optString("doctor_id"),
                "f5",
                data.optString("doctor_name"),
                "fc",
                data.optString("problem_id"),
                "is_re_checkup",
                true);

        String title = payload.title;

        PushMessageReceiver.putCountInfo(intent, "PushMsgTypeDoctorReCheckupAdvice", title);
        NotificationHelper.displayNotification(context, 49839145, intent, context.getString(string.app_name), title);
    }

    /**
     * Tags a notification intent with a message type and title as the MsgType and MsgTitle extras.
     * A null intent is ignored. Every handler that goes through NotificationHelper calls this
     * first.
     */
    public static void putCountInfo(Intent intent, String type, String title) {
        if (intent != null) {
            intent.putExtra("MsgType", type);
            intent.putExtra("MsgTitle", title);
        }
    }

    /**
     * Holds the common fields every push needs. parseCommonPart fills all three or returns null,
     * so handlers can read them without null checks on the object.
     */
    public static final class PushPayload {
        public String digest;
        /**
         * Decimal text of the integer task_id; handlers pass it to PushLogManager as the log key.
         */
        public String taskId;
        public String title;
    }
}
