/*
 * Push-notification settings screen whose annotated fields and click handlers are bound through
 * SettingsActivity$$Processor, with four checkboxes that mirror flags held in DeviceSettings.
 * Doctor, news and health plan toggles do not change their box directly; they send a
 * UserPushInfoOperation carrying a 0 or 1 flag, and switching doctor push off first needs
 * confirmation in a dialog. The local pedometer toggle is stored on the device at once and adds or
 * removes broadcast audience 4. The ACTION_REFRESH_PUSH_VIEW broadcast re-reads DeviceSettings
 * into the boxes, and onResume updates the PIN label and the health plan row's visibility.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Utils.ClickUtils;
import me.garsavio.askdoc.DoctorService.AskDoctor.SuggestionActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.AppVersion;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.model.datamanager.DeviceSettings;
import me.garsavio.model.network.weboperations.UserPushInfoOperation;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.remoteviews.BroadcastManager;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@NBSInstrumented
@ContentView(idStr = "activity_settings")
public class SettingsActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Equals AppConfig.DEBUG; it only gates the timestamped log line written when local push is
     * switched off.
     */
    private static final boolean DEBUG = true & AppConfig.DEBUG;

    public static final String TAG_PUSH_NEWS_CLOSE = "news_close";
    public static final String TAG_PUSH_NEWS_OPEN = "news_open";

    @ViewBinding(idStr = "settings_checked_text_view_doctor_push_layout")
    protected View mDoctorPushLayout;

    @ViewBinding(idStr = "settings_checked_text_view_doctor_push")
    protected CheckedTextView mDoctorPush;

    @ViewBinding(idStr = "settings_checked_text_view_news_push_layout")
    protected View mNewsPushLayout;

    @ViewBinding(idStr = "settings_checked_text_view_news_push")
    protected CheckedTextView mNewsPush;

    @ViewBinding(idStr = "settings_checked_text_view_local_push_layout")
    protected View mLocalPushLayout;

    @ViewBinding(idStr = "settings_checked_text_view_local_push")
    protected CheckedTextView mLocalPush;
    @ViewBinding(idStr = "settings_checked_text_view_health_plan_push_layout")
    protected View mHealthPlanPushLayout;

    @ViewBinding(idStr = "settings_checked_text_view_health_plan_push")
    protected CheckedTextView mHealthPlanPush;

    @ViewBinding(idStr = "settings_text_view_local_password")
    protected TextView mLocalPassword;

    private int mVersionClickedCount = 0;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(R.string.message_inform);
        ((TextView) this.findViewById(R.id.settings_text_view_version)).setText(AppVersion.getVendoredAppVersion());

        // Stored flags are shown before any network call, so the screen displays the last known
        // state immediately.
        this.refreshPushInfoView(DeviceSettings.getDeviceSetting(this.getApplicationContext()));

        ClickUtils.c(this, R.id.settings_text_view_local_password, PinCodeActivity.class);

        ClickUtils.c(this, R.id.settings_text_view_suggestion, SuggestionActivity.class);

        ClickUtils.c(this, R.id.settings_text_view_help, CommonWebViewActivity40.class,
                "z5", "/webapp/help/", "z6", this.getString(R.string.help));

        ClickUtils.c(this, R.id.settings_text_view_team, CommonWebViewActivity40.class,
                "z5", "/webapp/team/", "z6", this.getString(R.string.our_team));

        ClickUtils.c(this, R.id.settings_text_view_statement, CommonWebViewActivity40.class,
                "z5", "/webapp/statement/", "z6", this.getString(R.string.declaration));

        // getUserPushInfo runs for everyone, getAssistantPush only for a logged-in user; the
        // ACTION_REFRESH_PUSH_VIEW handler below re-reads DeviceSettings to update the boxes.
        DeviceSettings.getDeviceSetting(this.getApplicationContext()).getUserPushInfo();
        if (UserAccount.getUser(this.getApplicationContext()).isLoggedIn()) {
            DeviceSettings.getDeviceSetting(this.getApplicationContext()).getAssistantPush();
        }

    }

    /**
     * Ignores the intent's extras and just re-reads DeviceSettings, so the broadcast only signals
     * that stored push flags may have changed.
     */
    @BroadcastResponder(action = "me.garsavio.assistant.ACTION_REFRESH_PUSH_VIEW")
    protected void onGetAssistantPushFinished(Context context, Intent intent) {
        DeviceSettings settings = DeviceSettings.getDeviceSetting(this.getApplicationContext());
        this.refreshPushInfoView(settings);
    }

    @ClickResponder(idStr = "settings_checked_text_view_doctor_push")
    protected void updatePushInfo2(View v) {
        // The view's tag must be a non-null String: a null tag makes settingType.equals throw
        // NullPointerException, and a non-String tag fails the cast.
        String settingType = (String) v.getTag();
        DeviceSettings settings = DeviceSettings.getDeviceSetting(this.getApplicationContext());
        // turning the doctor push off asks for confirmation first
        boolean pushOff = (settingType.equals("d") && settings.getIsRevDocPush());
        // Example: tag d while doctor push is on shows the dialog with
        // PushInfoDialogClickListener; tag d while it is off, or tag n, goes straight to
        // updatePushInfo.
        if (!pushOff) {
            this.updatePushInfo(v);
        } else {
            String title = getString(R.string.settings_doctor_push_close_title);
            String message = getString(R.string.settings_doctor_push_alert);
            String yes = getString(R.string.settings_force_push_off_confirm);
            String no = getString(R.string.cancel);
            if (!settingType.equals("d"))
                message = this.getString(R.string.settings_tip_push_alert);
            CYAlertDialogFragment alertFragment = new CYAlertDialogFragment();
            alertFragment.setTitle(title).setButtons(yes, no).setOnButtonClickListener(new PushInfoDialogClickListener(this, v)).setMessage(message);
            this.showDialog(alertFragment, "");
        }
    }

    @ClickResponder(idStr = "settings_checked_text_view_local_push")
    protected void updateLocalPush(View view) {
        DeviceSettings settings = DeviceSettings.getDeviceSetting(this.getApplicationContext());
        // The new flag is the opposite of the checkbox's current state, e.g. a checked box stores
        // false; refreshPushInfoView then re-checks every box from settings.
        settings.setLocalPedometerPush(!((CheckedTextView) view).isChecked());

        this.refreshPushInfoView(settings);

        // Audience 4 follows the stored flag, added through BroadcastManager when on and removed
        // when off.
        if (settings.isLocalPedometerPush()) {
            BroadcastManager.getInstance(this).updateAudience(4);
        } else {
            if (DEBUG) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("time=").append(System.currentTimeMillis()).append("  settings close");
                PedoUtil.writeData(buffer.toString());
            }
            BroadcastManager.getInstance(this).removeAudience(4);
        }
    }

    @ClickResponder(idStr = "settings_checked_text_view_news_push")
    protected void updatePushInfo(View v) {
        // 0 turns the push off, 1 turns it on
        int pushFlag = 1;
        String settingType = (String) v.getTag();
        DeviceSettings settings = DeviceSettings.getDeviceSetting(this.getApplicationContext());
        // Example: tag d with doctor push currently on sends 0, and with it off sends 1; any tag
        // other than d or n keeps the default 1.
        if (settingType.equals("d")) {
            pushFlag = (settings.getIsRevDocPush() ? 0 : 1);
        } else if (settingType.equals("n")) {
            pushFlag = (settings.getIsRevNewsPush() ? 0 : 1);
        }
        // No checkbox or DeviceSettings change happens here; the operation is queued on the
        // scheduler and DocNewsPushCallback receives its result.
        this.getScheduler().sendOperation(new UserPushInfoOperation(settingType, pushFlag,
                new DocNewsPushCallback(this, this.getApplication())));
    }

    @ClickResponder(idStr = "settings_checked_text_view_health_plan_push")
    protected void updateHealthPlanPush(View v) {
        String settingType = (String) v.getTag();
        DeviceSettings settings = DeviceSettings.getDeviceSetting(this.getApplicationContext());
        int closeFlag = 1;
        // closeFlag becomes 0 only when the tag is h and health plan push is on, so a tag other
        // than h always sends 1.
        if (settingType.equals("h") && settings.getIsRevHealthPush()) {
            closeFlag = 0;
        }
        this.getScheduler().sendOperation(new UserPushInfoOperation(settingType, closeFlag,
                new HealthPlanPushCallback(this, this.getApplication())));
    }

    /**
     * All four checkboxes must already be bound; it is called from onContinueCreate, the refresh
     * broadcast and the local push toggle, and any null field throws.
     */
    final void refreshPushInfoView(DeviceSettings settings) {
        this.mDoctorPush.setChecked(settings.getIsRevDocPush());
        this.mNewsPush.setChecked(settings.getIsRevNewsPush());
        this.mLocalPush.setChecked(settings.isLocalPedometerPush());
        this.mHealthPlanPush.setChecked(settings.getIsRevHealthPush());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the PIN label and the health plan row follow changes made while
        // the screen was in the background.
        this.refreshViews();
    }

    private void refreshViews() {
        boolean isLogin = UserAccount.getUser(this.getApplicationContext()).isLoggedIn();

        // Label is chosen by DataSession.isPinCodeEnabled: del_my_pin_code when enabled,
        // set_my_pin_code otherwise.
        this.mLocalPassword.setText(DataSession.isPinCodeEnabled(this) ? R.string.del_my_pin_code : R.string.set_my_pin_code);

        // The health plan push row is hidden with GONE for a logged-out user, so it takes no space
        // in the layout.
        this.mHealthPlanPushLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);

    }

    /**
     * These four overrides report lifecycle events, keyed by the simple class name, to the
     * networkbench tracing agent before calling super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
