/*
 * Audience that shows an ongoing notification with today's step count and, when the profile has a
 * step target, a percent ring and calories. onCreate builds the base notification and defers the
 * first display by 5 seconds through NotificationRefreshTask on the main looper; later onUpdate
 * calls redraw at once. A redraw that finds zero steps, a last fetch over a day old and a
 * logged-in user asks for the daily step list, one request at a time. StepListCallback records the
 * fetch time and may redraw. onDestroy cancels the notification by its fixed id.
 */
package me.garsavio.pedometer.remoteviews;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.R;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.receiver.NotificationTipHelper;

public class NotificationAudience extends Audience {

    private static final String TAG =  "NotificationAudience";

    private long mUpdateTime = 0;
    private Notification mNotification;
    Context mAppContext;
    private NotificationManager mNotificationManager;
    private int KILOMETER_ACCURACY = 100;

    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Extra that makes onUpdate take the delayed first-display path instead of drawing at once.
     */
    public static final String IS_FIRST_SHOW = "PEDOMETER_NOTIFICATION_IS_FIRST_SHOW";

    @Override
    public void onCreate(Context context) {
        mAppContext = context;
        mNotificationManager = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.icon);
        mNotification = builder.build();
        Intent detailIntent = new Intent("me.garsavio.assistant.PedometerDetailAction");
        detailIntent.putExtra("ARG_FROM_PUSH", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = pendingIntent;
        // Ongoing and no-clear flags keep the user from swiping the notification away; only
        // onDestroy removes it.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // A zero when value is stored so the notification carries no meaningful timestamp.
        mNotification.when = 0;
        Intent intent = new Intent();
        intent.putExtra(IS_FIRST_SHOW, true);
        // The first display goes through onUpdate with the first-show flag, so it is deferred
        // rather than drawn during onCreate.
        onUpdate(intent);
    }

    @Override
    public void onUpdate(Intent intent) {
        boolean isFristShow = false;
        if(intent != null){
            isFristShow = intent.getBooleanExtra(IS_FIRST_SHOW, false);
        }

        if(isFristShow) {
            Handler notificationHandler = new Handler(mAppContext.getApplicationContext().getMainLooper());
            // A new Handler is made per first show and posts to the main looper, so the delayed
            // redraw runs on the main thread whatever thread called onCreate.
            notificationHandler.postDelayed(new NotificationRefreshTask(this), 5000);
        }else{
            showNotification(mAppContext);
        }
    }

    @Override
    public void onDestroy() {
        if(DEBUG) {
            StringBuffer profileLog = new StringBuffer();
            ProfileRecord record = ProfileManager.getInstance().getProfileRecord();
            profileLog.append("time=" + System.currentTimeMillis() + "  profileRecord=" + (record != null) + " login=" + UserAccount.getUser(mAppContext).isLoggedIn());
            if(record != null) {
                profileLog.append("  stepTarget=" + record.stepTarget);
                profileLog.append("  height=" + record.height);
                profileLog.append("  weight=" + record.weight);
            }
            PedoUtil.writeData(profileLog.toString());
        }
        mNotificationManager.cancel(R.id.pedometer_local_notification_id);
    }

    @SuppressLint("NewApi")
    public void showNotification(Context context) {
        //Meizu OPPO device do not support  local push now
        if (!PedoUtil.enableLocalPush(context) || ("OPPO".equals(Build.MANUFACTURER) &&("4.4.2".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)))
                || (Build.MANUFACTURER.contains("Meizu") && ("4.4.4".equals(Build.VERSION.RELEASE) || "4.4.2".equals(Build.VERSION.RELEASE)))) {
            // Returning here leaves any previously posted notification unchanged.
            return;
        }


        int stepCount = StepCounterManager.sharedInstance().getCurrentStep();

        //请求更新今天的数据
        if(stepCount == 0 && Math.abs(getUpdateTime(context) - System.currentTimeMillis()) > 1000 * 60 * 60 * 24 && UserAccount.getUser(context.getApplicationContext()).isLoggedIn()){
            // The flag stays set until StepListCallback clears it, so redraws in between start no
            // second request.
            if(!isRequestStatus) {
                isRequestStatus = true;
                StepCounterManager.sharedInstance().getDailyStepListFromNetIfNeed(new StepListCallback(this, context));
            }
        }

        ProfileRecord profile = ProfileManager.getInstance().getProfileRecord();
        // Notification
        boolean isWhiteText = NotificationTipHelper.isNotificationWhiteTextColor(mAppContext);

        int id = isWhiteText ? R.layout.pedometer_local_push_white : R.layout.pedometer_local_push;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), id);

        // Requiring a positive target keeps the divisions below from dividing by zero; without a
        // profile the progress and calorie views are hidden.
        if (profile != null && profile.stepTarget > 0) {
            EHRToolCalculator.getKilometers(stepCount, profile.height, profile.gender);
            int calorie = EHRToolCalculator.getCalories(stepCount, profile.height, (int) profile.weight,
                    profile.gender);
            int totalStep = profile.stepTarget;

            // The float ratio is truncated after scaling: 4500 of 9000 shows "50%", 3333 of 10000
            // shows "33%", and 12000 of 10000 shows "120%".
            contentView.setTextViewText(R.id.percent_loading_view,
                    String.format("%d%%", (int) ((float) stepCount / totalStep * 100)));

            float width = mAppContext.getResources().getDimension(R.dimen.pedometer_percent_width);
            float height = mAppContext.getResources().getDimension(R.dimen.pedometer_percent_height);
            Bitmap bitmap = new RingProgressImages.RingBitmapBuilder(mAppContext).setDimen(width, height).setPercent(
                    (float) stepCount / totalStep).setNormalBackround(isWhiteText ? mAppContext.getResources().getColor(R.color.pedometer_light_notification_percent_normal_color) : mAppContext.getResources().getColor(R.color.pedometer_dark_notification_percent_normal_color))
                    .build();
            contentView.setImageViewBitmap(R.id.cicle_loading_view, bitmap);

            String cal = String.format("%s", String.valueOf(calorie));
            contentView.setTextViewText(R.id.pedometer_calorie, cal);

            setVisibility(contentView, View.VISIBLE);
        } else {
            setVisibility(contentView, View.GONE);
        }

        // The settings button opens an action limited to this package; its different action keeps
        // it apart from the content intent despite the shared request code 0.
        Intent notification = new Intent("me.garsavio.usercenter.SettingsAction");
        notification.setPackage(mAppContext.getPackageName());
        PendingIntent pendIntent = PendingIntent.getActivity(context, 0, notification,
                PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.pedometer_setting, pendIntent);

        String message = NotificationTipHelper.updateMsgIfNeed(context);
        contentView.setTextViewText(R.id.message_tip, message);

        contentView.setTextViewText(R.id.pedometer_step_count, String.valueOf(stepCount));

        // Each redraw replaces the whole content view, so every field set here must be set on
        // every call.
        mNotification.contentView = contentView;

        try{
            // Posting with the same id replaces the existing notification; a RuntimeException from
            // the post is printed and not propagated.
            mNotificationManager.notify(R.id.pedometer_local_notification_id, mNotification);
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    private void setVisibility(RemoteViews contentView, int visibility) {
        contentView.setViewVisibility(R.id.pedometer_progress, visibility);
        contentView.setViewVisibility(R.id.pedometer_calorie_container, visibility);
    }

    /**
     * Package-private so StepListCallback can record a successful fetch; commit writes
     * synchronously so the next redraw reads the new time.
     */
    final void setUpdateTime(Context context, long updateTime) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
        preferences.edit().putLong("KEY_GET_STEP_DATA_TIME", updateTime).commit();
    }

    /**
     * Returns 0 when no fetch has been recorded, which always passes the one-day check.
     */
    private long getUpdateTime(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
        return preferences.getLong("KEY_GET_STEP_DATA_TIME", 0);
    }

    /**
     * Set by showNotification and cleared by StepListCallback after every result, success or not.
     */
    boolean isRequestStatus;
}
