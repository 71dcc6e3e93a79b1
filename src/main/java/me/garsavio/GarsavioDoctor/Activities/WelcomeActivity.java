package me.garsavio.GarsavioDoctor.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.image.WebImageView;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.FullScreen;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.data.ad.StartPageAd;
import me.garsavio.model.datamanager.StartPageAdManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.network.weboperations.PushSettingOperation;
import me.garsavio.model.utils.EventLogger;

/**
 * Launcher screen. It starts the app's network work (launch data, push settings, device info),
 * asks the server for a start-page ad and shows it for a few seconds, then opens MainActivity.
 * Started with only_Show_AD it shows the cached ad alone and closes without opening MainActivity.
 */
@NBSInstrumented
@FullScreen
@ContentView(idStr = "activity_welcome")
public class WelcomeActivity extends CYDoctorNetworkActivity40 implements TraceFieldInterface {

    /**
     * Preference key: set once the push settings have been fetched from the server, so the fetch
     * runs until it has succeeded once.
     */
    public static final String CLOSE_HEALTH_PUSH = "me.garsavio.GarsavioDoctor.Activities.WelcomeActivity.CLOSE_HEALTH_PUSH";

    /**
     * Preference key of the time, in epoch ms, of the last successful device info upload.
     */
    private static final String KEY_DEVICE_INFO_SEND = "deviceinfosend";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private static final long DEVICE_INFO_INTERVAL = 24L * 60 * 60 * 1000;

    /**
     * How long the welcome screen waits for the ad answer before moving on without it.
     */
    static final long WAIT_AD_MILLIS = 3000L;
    /**
     * How long a start-page ad stays on screen unless skipped or clicked.
     */
    static final long SHOW_AD_MILLIS = 3000L;
    /**
     * How long the welcome screen stays when the server has no ad for now.
     */
    static final long NO_AD_MILLIS = 1000L;

    public NBSTraceUnit _nbs_trace;

    @ViewBinding(id = R.id.welcome_debug_icon)
    protected ImageView mDebugIcon;

    @ViewBinding(id = R.id.welcome_test_icon)
    protected ImageView mTestIcon;

    @ViewBinding(id = R.id.welcome_iv_ad)
    protected WebImageView mHalfAdView;

    @ViewBinding(id = R.id.ad_image_full_screen)
    protected WebImageView mFullAdView;

    @ViewBinding(id = R.id.welcome_tv_timer)
    protected TextView mTvTimer;

    /**
     * True when opened over a running app after a long pause: only the cached ad is shown.
     */
    @IntentArgs(key = "only_Show_AD")
    protected boolean onlyShowAD = false;

    private StartPageAdManager mStartPageInfoManager;

    private GoNextCountDownTimer mTimer;

    /**
     * Set when MainActivity has been opened, so a late timer or click does not open it twice.
     */
    private boolean mWentNext = false;

    /**
     * Set once an ad is shown or the ad answer is known, so a late answer does nothing.
     */
    private boolean mAdDecided = false;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The ad-only start skips the icons, the network start and the wait for a fresh ad answer.
        if (this.onlyShowAD) {
            // The ad image of the cached info was downloaded on an earlier launch.
            StartPageAd ad = getStartPageInfoManager().getCurrentAdInfo();
            // With no cached ad there is nothing to show, so the screen closes at once.
            if (ad == null) {
                finish();
            } else {
                showAd(ad);
            }
            return;
        }

        this.mDebugIcon.setVisibility(GarsavioApp.DEBUG ? View.VISIBLE : View.GONE);
        this.mTestIcon.setVisibility(HostConfig.getInstance(getApplicationContext()).getOnTest() ? View.VISIBLE : View.GONE);
        // Posted so it runs once the decor view is attached, not during creation.
        getWindow().getDecorView().post(new ScreenMetricsRunnable(this));

        // A pre-installed copy asks before using the network, unless the user ticked the box
        // earlier.
        if (getResources().getBoolean(R.bool.is_preinstalled)
                && !PreferenceUtils.get(getApplicationContext(), GarsavioApp.KEY_IS_PRE_INSTALLED, false).booleanValue()) {
            showNetworkConfirmDialog();
        } else {
            initAppAndOpenGPRSAndWaitSeconds();
        }
    }

    private void showNetworkConfirmDialog() {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(R.string.welcome_network_no_more_tip);
        new AlertDialog.Builder(this)
                .setTitle(R.string.welcome_network_title)
                .setMessage(R.string.welcome_network_message)
                .setView(checkBox)
                .setPositiveButton(R.string.welcome_network_allow, new PrivacyConfirmListener(this, checkBox))
                .setNegativeButton(R.string.welcome_network_exit, new DialogFinishListener(this))
                .setOnCancelListener(new CancelFinishListener(this))
                .show();
    }

    /**
     * Tells the application that the user started it and allows the network, starts the start
     * requests, then waits for the start-page ad at most WAIT_AD_MILLIS.
     */
    final void initAppAndOpenGPRSAndWaitSeconds() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // Both broadcasts go out before any request below is queued.
        broadcastManager.sendBroadcast(new Intent(GarsavioApp.ACTION_APP_INIT));
        broadcastManager.sendBroadcast(new Intent(GarsavioApp.ACTION_USER_ALLOW_GPRS));

        fetchPushSetting();
        uploadDeviceInfo();

        // The timer starts before the request. If the answer is slow or fails, the screen still
        // moves on after WAIT_AD_MILLIS.
        startTimer(WAIT_AD_MILLIS);
        getStartPageInfoManager().getRemoteData(this, new StartPageAdCallback(this));
    }

    private void fetchPushSetting() {
        // Defaults to false, so the fetch is sent on each launch until the flag is stored.
        if (!PreferenceUtils.get(this, CLOSE_HEALTH_PUSH, false).booleanValue()) {
            getScheduler().sendOperation(new PushSettingOperation(
                    getResources().getBoolean(R.bool.enable_push), new DeviceSettingListener(this)));
        }
    }

    /**
     * Sends the screen metrics at most once a day; DeviceInfoUploadListener records the time of
     * a successful upload.
     */
    private void uploadDeviceInfo() {
        long last = PreferenceUtils.get(getApplicationContext(), KEY_DEVICE_INFO_SEND, 0L).longValue();
        // Example: an upload at time T skips a launch at T + 23 h and sends at T + 25 h. With
        // nothing stored, last is 0, so the first launch always sends.
        if (System.currentTimeMillis() - last > DEVICE_INFO_INTERVAL) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(getApplicationContext());
            // Parameters alternate name, value.
            String[] params = new String[]{
                    "device_id", deviceInfo.getDeviceId(),
                    "screen_width", String.valueOf(deviceInfo.getScreenWidth()),
                    "screen_density", String.valueOf(deviceInfo.getScreenDensity())};
            getScheduler().sendOperation(new GenericJsonOperation("/api/device_info/upload/", CommonResult.class,
                    params, HttpMethod.POST, new DeviceInfoUploadListener(getApplicationContext())));
        }
    }

    final StartPageAdManager getStartPageInfoManager() {
        if (this.mStartPageInfoManager == null) {
            this.mStartPageInfoManager = StartPageAdManager.getInstance();
        }
        return this.mStartPageInfoManager;
    }

    /**
     * The pop-up slot fills the whole screen; every other slot shows in the upper part of the
     * welcome screen. The skip text ends the ad at once.
     */
    final void showAd(StartPageAd ad) {
        // A late answer after onNoAd, a second answer, or an answer arriving while the screen is
        // closing is ignored.
        if (this.mAdDecided || isFinishing()) {
            return;
        }
        this.mAdDecided = true;
        String imageUrl = getAdImageUrl(ad.image);
        // The two slots use different click and load listeners as well as different views.
        if (StartPageAd.POS_AD_PAGE.equals(ad.pos)) {
            this.mFullAdView.setVisibility(View.VISIBLE);
            this.mFullAdView.setOnClickListener(new AdClickListener(this, ad));
            this.mFullAdView.setImageURL(imageUrl, this, new AdPageShowListener(this));
        } else {
            this.mHalfAdView.setVisibility(View.VISIBLE);
            this.mHalfAdView.setOnClickListener(new AdBannerClickListener(this, ad));
            this.mHalfAdView.setImageURL(imageUrl, this, new FirstPageShowListener(this));
        }
        this.mTvTimer.setText(R.string.welcome_skip);
        this.mTvTimer.setVisibility(View.VISIBLE);
        this.mTvTimer.setOnClickListener(new SkipClickListener(this));
        // This replaces the waiting timer. The ad gets a full SHOW_AD_MILLIS from now: an answer
        // at 1.2 s keeps the ad until 4.2 s.
        startTimer(SHOW_AD_MILLIS);
    }

    /**
     * A downloaded copy of the image is used when there is one.
     */
    private String getAdImageUrl(String image) {
        // A null or empty image is returned as it is.
        if (TextUtils.isEmpty(image)) {
            return image;
        }
        // The local copy is looked up under the name HostConfig.getLocalMediaFileName gives for
        // this image.
        File file = StorageUtils.getAdImageFile(HostConfig.getLocalMediaFileName(image));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        return image;
    }

    final void onNoAd() {
        if (this.mAdDecided || isFinishing()) {
            return;
        }
        this.mAdDecided = true;
        // This replaces the waiting timer, so the screen closes NO_AD_MILLIS after the answer
        // rather than after WAIT_AD_MILLIS.
        startTimer(NO_AD_MILLIS);
    }

    /**
     * Opens MainActivity under the ad's page, so that going back from the page lands on the main
     * screen. An ad without a URL is not clickable.
     */
    final void onAdClick(StartPageAd ad) {
        if (ad == null || TextUtils.isEmpty(ad.url)) {
            return;
        }
        EventLogger.getInstance(getApplicationContext()).addEvent(StartPageAd.POS_AD_PAGE.equals(ad.pos)
                ? "StartAdPageUserClick" : "StartFirstPageUserClick");
        // Cancelled first so the timer cannot move on while the page is being opened.
        cancelTimer();
        // MainActivity is opened before the page, so the page sits on top of it.
        goNextActivity();
        // The share button and its content are passed only when the ad has a share title.
        if (ad.share_info == null || ad.share_info.title == null) {
            NV.o(this, CommonWebViewActivity40.class, "z5", ad.url, "z6", ad.webTitle);
        } else {
            ShareJs.ShareContent shareContent = new ShareJs.ShareContent(ad.share_info.title, ad.share_info.desc, ad.share_info.image, ad.share_info.url);
            NV.o(this, CommonWebViewActivity40.class, "z5", ad.url, "z6", ad.webTitle,
                    "ARG_SHOW_SHARE_BUTTON", Boolean.valueOf(true), "ARG_SHARE_CONTENT", shareContent);
        }
        // Closed so that going back from the page does not return to the welcome screen.
        finish();
    }

    /**
     * Opens the main screen once; an ad-only start just closes.
     */
    final void goNextActivity() {
        // Returns without opening MainActivity in an ad-only start, and on any call after the
        // first.
        if (this.mWentNext || this.onlyShowAD) {
            return;
        }
        this.mWentNext = true;
        cancelTimer();
        NV.o(this, MainActivity.class);
    }

    private void startTimer(long millis) {
        // Only one timer runs at a time. Each start drops the previous one, so the newest duration
        // wins.
        cancelTimer();
        this.mTimer = new GoNextCountDownTimer(this, millis);
        this.mTimer.start();
    }

    private void cancelTimer() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the app from here rather than moving on to the main screen.
        cancelTimer();
        // Set so that a timer tick or click that is already queued cannot open MainActivity after
        // Back.
        this.mWentNext = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer cannot fire after the activity is destroyed.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected boolean needCheckPinCode() {
        // The launcher screen never asks for the PIN.
        return false;
    }

    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
