/*
 * Defines the daily health-plan reminder task. It schedules at 9:00:00 local time, builds a local
 * message from a randomly chosen text, and on receipt either shows it at once or, for pushes,
 * first fetches the user's plan list through DailyPushCallback. displayNotification builds an
 * intent that opens MainActivity scrolled to the health plan, shows it under this task's id and
 * then posts a report of the shown text to the server. Messages are matched by their id string.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dailynotify;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.models.LocalPlanContent;
import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.MyPlanListOperation;
import me.garsavio.GarsavioDoctor.getui.NotificationHelper;
import me.garsavio.GarsavioDoctor.getui.PushMessageReceiver;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.push.dailynotify.DailyNotifyTask;

public final class DailyPushHandler implements DailyNotifyTask<LocalPlanContent> {
    private final String TAG;
    /**
     * Time of day read by when(); HOUR is applied as Calendar.HOUR_OF_DAY, so it is on a 24-hour
     * clock.
     */
    private final int HOUR;
    private final int MIN;
    private final int SEC;
    /**
     * Candidate reminder texts; generateMsg picks one at random.
     */
    private final String[] TEXTS;

    public DailyPushHandler() {
        this.TAG = this.getClass().getSimpleName();
        this.HOUR = 9;
        this.MIN = 0;
        this.SEC = 0;
        this.TEXTS = new String[] {
                "隔壁老王已经完成了。你还在磨蹭什么？",
                "白富美之路就在眼前。快来完成今天的任务吧？",
                "坚持就是瘦子。你一定不会偷懒的，对吧？",
                "被自己的毅力深深打动。快来看看今天的任务完成了没？",
                "偷懒的猫猫木有鱼吃。快来把任务完成吧~",
                "好多美女也在用！你也不会偷懒的，对吧？",
                "今天的任务好有趣呢。不来看看嘛？"
        };
    }

    @Override
    public final int getId() {
        return 970711;
    }

    @Override
    public final String getMsgId(LocalPlanContent message) {
        return message.id;
    }

    @Override
    public final boolean isSameMsg(LocalPlanContent message1, LocalPlanContent message2) {
        return message1.id.equals(message2.id);
    }

    @Override
    public final Date when() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, HOUR);
        cal.set(Calendar.MINUTE, MIN);
        cal.set(Calendar.SECOND, SEC);
        cal.set(Calendar.MILLISECOND, 0);
        return new Date(cal.getTimeInMillis());
    }

    @Override
    public final LocalPlanContent generateMsg() {
        // Math.random() lies in [0,1), so the index stays in 0..TEXTS.length-1; with seven texts,
        // 0.99 gives index 6.
        int i = (int)(Math.random() * TEXTS.length);
        LocalPlanContent msg = new LocalPlanContent();
        msg.content = TEXTS[i];
        msg.id = LocalPlanContent.LOCAL_ID;
        return msg;
    }

    @Override
    public final void onRegister() {
        new StringBuilder("onRegister, id = ").append(getId());
    }

    @Override
    public final void onDeprecate() {
        new StringBuilder("onDeprecate, id = ").append(getId());
    }

    @Override
    public final void onReceivePush(LocalPlanContent message) {
        new StringBuilder("onReceivePush, message_id = ").append(message.id);
    }

    @Override
    public final void onReceipt(Context context, LocalPlanContent message, boolean isFromPush) {
        // A pushed message is shown only if the user is logged in, health pushes are enabled, the
        // plan-list request succeeds and an incomplete plan is found; otherwise nothing appears.
        if (isFromPush) {
            if (UserAccount.getUser(context.getApplicationContext()).isLoggedIn() && DeviceSettings.getDeviceSetting(context.getApplicationContext()).getIsRevHealthPush()) {
                // 必须是已登录，并且接受健康计划推送
                NetworkRequestQueue.getInstance(context).sendRequest(new MyPlanListOperation(), new DailyPushCallback(this, context, message));
            }

        } else {
            // 非Push的消息，直接显示
            displayNotification(context, message.content);
        }
    }

    @Override
    public final void onReject(Context context, LocalPlanContent message, boolean isFromPush) {
        new StringBuilder("onReject, message_id = ").append(message.id);
    }

    /**
     * Package-visible so DailyPushCallback can call it. The extra asks MainActivity to scroll to
     * the health plan, and the count info tags the intent with a push message type. The report is
     * sent only after the notification is shown.
     */
    final void displayNotification(Context context, String content) {
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.putExtra("scroll_to_health_plan", true);

        PushMessageReceiver.putCountInfo(intent, "PushMsgTypeUserHealthProgramInsist", content);
        NotificationHelper.displayNotification(context, getId(), intent, context.getString(R.string.app_name), content);
        sendReport(context, content);
    }

    /**
     * Posts the shown text with a push type code and the user's push client id; any exception
     * while building or queueing the request is caught and printed, so it does not reach the
     * caller.
     */
    private void sendReport(Context context, String content) {
        try {
            NetworkRequestQueue.getInstance(context).sendRequest(
                    new GenericJsonOperation("/message_service/local_push_callback/",
                            null,
                            new String[]{
                                "push_type", "201",
                                "msg", content,
                                "client_id", UserAccount.getUser(context.getApplicationContext()).getPushCLientID()
                            },
                            HttpMethod.POST));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
