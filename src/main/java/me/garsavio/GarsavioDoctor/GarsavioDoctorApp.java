/*
 * Application class that performs process-wide startup and tracks activities. onCreate does the
 * setup needed in every process, limiting web-view, patch and login-broadcast wiring to the main
 * process, while lazyInit defers push, device, pedometer, logging, HTTP and ad setup behind a
 * one-time flag. Lifecycle callbacks keep a list of live activities for exitApp and record the
 * last pause time, so a resume after more than 24 hours can reopen the welcome screen to show an
 * ad. Auto-logout broadcasts reach onManualLogin through the generated processor, and local
 * login_changed broadcasts reach LoginStatusReceiver.
 */
package me.garsavio.GarsavioDoctor;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;

import com.talsarel.ads.config.AdManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.math.BigInteger;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctor.Activities.MainActivity;
import me.garsavio.GarsavioDoctor.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctor.Modules.healthplan.dailynotify.DailyPushHandler;
import me.garsavio.GarsavioDoctor.PushNotification.PushTaskManager;
import me.garsavio.GarsavioDoctor.getui.PushMessageReceiver;
import me.garsavio.GarsavioDoctor.http.HttpDnsHelper;
import me.garsavio.GarsavioDoctor.http.OkHttpConnector;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.video.JfManager;
import me.garsavio.askdoc.DoctorService.video.VideoCallBroadcastRegistrar;
import me.garsavio.auth.CYAuth;
import me.garsavio.base.ad.common.AdTimeIntervalStrategy;
import me.garsavio.base.customerservice.CustomerService;
import me.garsavio.base.jsInject.JsInjector;
import me.garsavio.cypush.PushHelper;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7network.CookieLoader;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.AppVersion;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.datamanager.StartPageAdManager;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.patch.PatchManager;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.receiver.BootBroadcastReceiver;
import me.garsavio.pedometer.remoteviews.BroadcastManager;
import me.garsavio.pedometer.service.UploadDataService;
import me.garsavio.pedometerservice.PedometerCounterService;
import me.garsavio.widget.widget.HTML5WebView2;
import me.skyun.broadcastex.api.BroadcastSender;

public class GarsavioDoctorApp extends GarsavioApp implements Application.ActivityLifecycleCallbacks {

    /**
     * Set at the end of lazyInit so its body runs once per application instance.
     */
    private boolean sLazyInit = false;
    /**
     * Filled in onActivityCreated and trimmed in onActivityDestroyed, so it holds activities
     * created and not yet destroyed; exitApp walks it.
     */
    private List<Activity> mActivities = new ArrayList<>();

    /**
     * Sent locally by onManualLogin after a forced logout.
     */
    public static final String ACTION_MANUAL_RELOGIN_REQUIRED = "me.garsavio.GarsavioDoctor" +
            ".GarsavioDoctorApp.ACTION_MANUAL_RELOGIN_REQUIRED";

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so the base class's onCreate already sees DEBUG as
        // false.
        DEBUG = false;
        super.onCreate();

        BroadcastSender.init(this);

        // Registering this object makes the lifecycle methods below run for every activity in the
        // process.
        registerActivityLifecycleCallbacks(this);
        FullScreenAdHelper.checkFullScreenAdClean(this);
        // Installs a process-wide default cookie handler whose store comes from CookieLoader and
        // which accepts cookies from any host.
        CookieHandler.setDefault(new CookieManager(new CookieLoader(this), CookiePolicy.ACCEPT_ALL));
        VideoCallBroadcastRegistrar.init(this);

        /// 设置应用存储目录
        String storageDir = getPackageName();
        // Keeps only the last segment of the package name. For example, "me.garsavio.GarsavioDoctor"
        // becomes "GarsavioDoctor". A name with no dot is used whole.
        int index = storageDir.lastIndexOf('.');
        if (index >= 0) {
            storageDir = storageDir.substring(index + 1);
        }
        StorageUtils.setAppStorageDir(storageDir);

        // These three steps run only in the main process; the rest of onCreate runs in every
        // process of the app.
        if (isMainProcess()) {
            registerWebViewCallback(this);
            PatchManager.getInstance(this).init();
            initWebView();
        }
        initPicasso();
        initDailyNotification();
        CustomerService.init(this);

        PedometerCounterService.initAppService(getApplicationContext());

        registerLoginStatus();

        AdTimeIntervalStrategy.initAdSharedPreference(getApplicationContext());
    }

    @Override
    public void lazyInit() {
        if (!sLazyInit){
            DeviceInfo.getInstance(this).lazyInit();
            initPush();
            try {
                // A failure here is printed and swallowed so the remaining lazy setup still runs.
                JfManager.initByStrategy(this,false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            StepCounterManager.sharedInstance(this);
            SleepDataManager.sharedInstance(this);
            BroadcastManager.getInstance(this);
            registerPedoUploadService(this);
            EventLogger.getInstance(this).init();
            // HostConfig is obtained before HostConfig.Vendor is read in the CYAuth call below and
            // before initHttpClient runs.
            HostConfig.getInstance(this);

            initHttpClient();

            CYAuth.setURLGetParams(appId(), AppVersion.getShortAppVersion(),
                    AppVersion.getShortApiVersion(), HostConfig.Vendor,
                    DeviceInfo.getInstance(getApplicationContext())
                            .getDeviceId());

            //广告SDK初始化
            AdManager.getInstance();
            AdManager.init(this,"YOUR_AD_APP_ID");

            sLazyInit = true;
        }
    }


    //Tingyun初始化
    private void initTingYun(){
        NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY").withLocationServiceEnabled(true).start(this);
    }

    public String toHex(String arg) {
        // Reads the string's bytes in the platform charset as a positive number and prints it in
        // lowercase hex, left-padded with zeros to at least 40 digits; for example "ab" gives 6162
        // preceded by 36 zeros.
        return String.format("%040x", new BigInteger(1, arg.getBytes()));
    }



    private void initPicasso() {
        // RGB_565 stores two bytes per pixel instead of four and has no alpha; each request's URI
        // goes through PicassoRequestTransformer and failures go to PicassoErrorListener.
        Picasso.setSingletonInstance(new Picasso
                .Builder(this)
                .defaultBitmapConfig(Bitmap.Config.RGB_565)
                .downloader(new OkHttpDownloader(StorageUtils.getPicassoPath()))
                .requestTransformer(new PicassoRequestTransformer(this))
                .listener(new PicassoErrorListener(this))
                .indicatorsEnabled(false).build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both calls share one try, so an exception from initTingYun skips MultiDex.install;
        // errors are printed rather than rethrown.
        try {
            initTingYun();
            MultiDex.install(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public int appId() {
        return 0;
    }

    @Override
    public boolean showUnicomVip() {
        return true;
    }

    @Override
    public boolean isTelecomVip() {
        return false;
    }

    private boolean initPush() {
        PushHelper.getInstance(this)
                .setListener(PushMessageReceiver.class)
                .addPushService(2)
                .changeServices(this);
        return true;
    }

    private void initDailyNotification() {
        PushTaskManager.getInstance(this)
                .register(new DailyPushHandler())
                .runTask();
    }

    /**
     * 为了适配7.0系统版本
     */
    private void initWebView(){
        try {
            // On API 24 and later a throwaway HTML5WebView2 is constructed once at startup; any
            // exception is printed and startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                new HTML5WebView2(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initApplication(Context payloadContext, Intent pushIntent) {
        super.initApplication(payloadContext, pushIntent);
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        // Exact class comparison, so a subclass of MainActivity does not count.
        return activity.getClass().equals(MainActivity.class);
    }

    @Override
    public void onTerminate() {
        // Releases the video and pedometer services before handing off to the base class.
        JfManager.terminate();
        PedometerCounterService.releaseAppService();
        super.onTerminate();
    }

    @Override
    protected void startServices() {
        super.startServices();
        // 启动计步器服务
        BootBroadcastReceiver.startServices(this);
    }

    public static void registerPedoUploadService(Context pContext) {
        // Schedules three upload alarms, one for sleep data and two for step data.
        UploadDataService.setAlarm(pContext, UploadDataService.UPLOAD_SLEEP_CODE);
        UploadDataService.setAlarm(pContext, UploadDataService.UPLOAD_STEP_CODE_1);
        UploadDataService.setAlarm(pContext, UploadDataService.UPLOAD_STEP_CODE_2);
    }

    private void initHttpDns() {
        // Only when this check passes are the request queue's client and CYAuth's proxy replaced
        // and DNS preloading started.
        if (HttpDnsHelper.shouldUseHttpDns(this, mVendor)) {
            // use HTTPDNS
            NetworkRequestQueue.setOkHttpClient(HttpDnsHelper.getHttpDnsClient(this));
            CYAuth.setHttpProxy(new OkHttpConnector(this));

            HttpDnsHelper.preload(this);
        }
    }

    @Override
    protected void initHttpClient() {
        // Runs before super.initHttpClient so the HTTPDNS client, when chosen, is in place before
        // the base setup.
        initHttpDns();

        super.initHttpClient();
    }

    public static void registerWebViewCallback(Context pContext) {
        // Exposes three names to page scripts: get_steps returns the step count, openNative opens
        // an in-app route from JSON, and is_login reports login state.
        JsInjector.getInstance(pContext)
                .injectCallMethodCallback("get_steps", new StepsJsCallback());
        JsInjector.getInstance(pContext)
                .injectInvokeMethodCallback("openNative", new OpenNativeJsInvoker());
        JsInjector.getInstance(pContext).injectCallMethodCallback("is_login",
                new IsLoginJsCallback(pContext));
    }

    private void registerLoginStatus() {
        // Registered only in the main process and through the local broadcast manager, so only
        // broadcasts sent within this app reach the receiver.
        if (isMainProcess()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("login_changed");
            LocalBroadcastManager.getInstance(this).registerReceiver(mLoginStatusReceiver,
                    intentFilter);
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so this is non-null when
     * registerLoginStatus uses it.
     */
    private BroadcastReceiver mLoginStatusReceiver = new LoginStatusReceiver(this);

    /**
     * The action string must match the one in GarsavioDoctorApp$$Processor.
     */
    @BroadcastResponder(action = "me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT")
    protected void onManualLogin(Context context, Intent intent) {
        // The action is checked again here; if the user is already logged out nothing is cleared
        // and no broadcast is sent.
        if ("me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT".equals(intent.getAction()) &&
                UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            ProfileManager.getInstance().clear();
            UserAccount.getUser(getApplicationContext()).logout();
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent(ACTION_MANUAL_RELOGIN_REQUIRED));
        }
    }

    /**
     * Zero until the first pause, which onActivityResumed treats as no pause yet.
     */
    private long pauseTime;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Example: paused at time T and resumed at T + 25 hours gives 90,000,000 ms, above the
        // 86,400,000 ms limit, so the welcome screen opens in ad-only mode if an ad is available;
        // a 1-hour gap does nothing.
        if (pauseTime != 0L && System.currentTimeMillis() - pauseTime > FullScreenAdHelper.LIMIT_TIME) {
            StartPageAdManager startPageAdManager = new StartPageAdManager();
            if (startPageAdManager.getCurrentAdInfo() != null) {
                NV.o(activity, WelcomeActivity.class, "only_Show_AD", Boolean.valueOf(true));
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause overwrites this, so the gap measured on resume starts at the most recent
        // pause of any activity.
        pauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void exitApp() {
        try {
            // System.exit in finally runs even if finishing an activity throws, so the process
            // ends with status 0 either way.
            for (Activity activity : mActivities) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }
}
