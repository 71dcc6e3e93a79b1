/*
 * Base Application class that holds the process-wide singleton and sets up debug tools, vendor,
 * analytics, cookies and the storage directory in onCreate. It also handles app broadcasts through
 * its @BroadcastResponder methods. onCreate must run before getAppContext or getInstance are used,
 * because both read the static field it sets. Launch, app-init and request-cache work runs only in
 * the main process, which isMainProcess detects by the absence of a colon in the process name.
 * Subclasses supply the app id, VIP flags and exit behaviour, and may override the empty hooks
 * initDB, registerURLs and startServices, and the cache and SSL factories read by initRequestCache
 * and initHttpClient.
 */
package me.garsavio.model.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import me.garsavio.G7Annotation.Application.G7Application;
import me.garsavio.auth.CYAuth;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.cyutil.os.OsUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.AppLaunchRecorder;
import me.garsavio.model.datamanager.LaunchDataManager;
import me.garsavio.model.utils.RefreshUtils;
import me.garsavio.model.utils.ToastManager;

public abstract class GarsavioApp extends G7Application {
	
	public static final String ACTION_USER_ALLOW_GPRS = "me.garsavio.GarsavioApp.ACTION_ALLOW_GPRS";
	public static final String ACTION_APP_INIT = "me.garsavio.GarsavioApp.ACTION_APP_INIT";
	public static final String ACTION_FROM_NOTIF = "me.garsavio.GarsavioApp.ACTION_FROM_PULL";
	
	public static final String APP_DOWNLOAD_URL = "http://downloads.example/download/app/latest";
	public static final String KEY_IS_PRE_INSTALLED = "me.garsavio.GarsavioDoctor.Activities.WelcomeActivity.YUZHUANG";
	
	public static boolean DEBUG = false;
	public static boolean HasCamera = true;

	/**
	 * Assigned in onCreate and never cleared; before that getInstance returns null and
	 * getAppContext throws NullPointerException.
	 */
	private static GarsavioApp sApplication = null;
	/**
	 * Non-null only between registerBroadcast and unregisterBroadcast.
	 */
	private BroadcastReceiver mReceiver;
	private static final String DEFAULT_VENDOR = "garsavio";

	/**
	 * Starts as "garsavio"; onCreate replaces it with OsUtils.readVendor, which receives this
	 * default and the short app version.
	 */
	protected String mVendor = DEFAULT_VENDOR;
	
	public static Context getAppContext() {
		return sApplication.getApplicationContext();
	}
	
	public static GarsavioApp getInstance() {
		return sApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set straight after super.onCreate so the static accessors already work for every step
		// that follows.
		sApplication = this;
		if (DEBUG) {
			try {
				com.github.mmin18.layoutcast.LayoutCast.init(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		me.garsavio.gradle.speed.api.SpeedMonitor.setSwitch(DEBUG);
		mVendor = OsUtils.readVendor(this, mVendor, AppVersion.getShortAppVersion());
		FlurryAgent.bz();
		CookieSyncManager.createInstance(this);
		
		// storage directory is named after the last segment of the package name
		String pkg = getPackageName();
		// Example: "me.garsavio.doctor" becomes "doctor"; a name with no dot gives idx -1 and is
		// used whole.
		int idx = pkg.lastIndexOf('.');
		if (idx >= 0) {
			pkg = pkg.substring(idx + 1);
		}
		StorageUtils.setAppStorageDir(pkg);
	}

	/**
	 * The trust store and hostname verifier are applied only when their factories return non-null,
	 * so an override returning null leaves that part of the queue untouched.
	 */
	protected void initHttpClient() {
		NetworkRequestQueue queue = NetworkRequestQueue.getInstance(this);
		queue.setUserAgent(HostConfig.getUserAgent());
		
		KeyStore keyStore = getSSLTrustStore();
		if (keyStore != null) {
			queue.setSSLKeyStore(keyStore);
		}
		HostnameVerifier verifier = getSSLVerifier();
		if (verifier != null) {
			queue.setSSLVerifier(verifier);
		}
	}
	
	@Override
	protected void onUserLaunchApp(Context context, Intent intent) {
		super.onUserLaunchApp(context, intent);
		if (!isMainProcess()) {
			return;
		}
		initRequestCache();
	}

	public abstract int appId();

	public String getVendor() {
		return mVendor;
	}

	protected void registerURLs(Context context) {

	}
	
	protected void initDB() {

	}
	

	/**
	 * Matches this pid against the running processes and returns "" when the list is null or no
	 * entry matches.
	 */
	public String findMyProcessName() {
		int mypid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = manager
				.getRunningAppProcesses();
		if (infos == null) {
			return processName;
		}
		for (ActivityManager.RunningAppProcessInfo info : infos) {
			if (info.pid == mypid) {
				processName = info.processName;
				break;
			}
		}
		return processName;
	}
	
	/**
	 * Example: "me.garsavio.doctor:push" contains ':' and gives false; an empty name from
	 * findMyProcessName has no colon, so it counts as the main process.
	 */
	protected boolean isMainProcess() {
		String pkgName = findMyProcessName();
        return pkgName.indexOf(":") == -1;
	}
	
	protected void initRequestCache() {
	    // ICE_CREAM_SANDWICH is API 14; older devices run without a response cache.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	        try {
	            File cacheDir = new File(getRequestCacheDir());
	            if (!cacheDir.exists()) {
	                cacheDir.mkdir();
	            }
	            // HttpResponseCache is installed via reflection
	            Class cls = Class.forName("android.net.http.HttpResponseCache");
	            Method install = cls.getMethod("install", File.class, Long.TYPE);
	            install.invoke(null, cacheDir, getRequestCacheSize());
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}
	
	protected long getRequestCacheSize() {
	    // 10 * 1024 * 1024 = 10,485,760 bytes, i.e. 10 MiB.
	    return 10 * 1024 * 1024;
	}
	
	protected String getRequestCacheDir() {
	    return StorageUtils.getTempCachePath().getAbsolutePath();
	}
	
	protected HostnameVerifier getSSLVerifier() {
		return new AppHostnameVerifier(this);
	}
	
	/**
	 * Loading with a null stream and password creates an empty store of the default type; any
	 * exception returns null, which initHttpClient takes as "don't set a key store".
	 */
	protected KeyStore getSSLTrustStore() {
	    try {
	        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
	        trustStore.load(null, null);
	        return trustStore;
	    } catch (Exception e) {
	        return null;
	    }
	}
	
	public boolean isVipEnabled() {
	    return true;
	}

    public abstract boolean showUnicomVip();
    public abstract boolean isTelecomVip();

    @BroadcastResponder(action=ACTION_USER_ALLOW_GPRS)
	protected void onUserAllowGPRS(Context context, Intent intent) {
		// Order: fetch launch data, query the connection type, record the launch, run the
		// startServices hook, flag three screens for refresh, then auto-login.
		LaunchDataManager.getInstance().getRemoteData(this, null);
		DeviceInfo.getInstance(getApplicationContext()).getConnectionType();

		AppLaunchRecorder.appLaunched(this);
		startServices();
		RefreshUtils.setRefresh(RefreshUtils.RefreshType.PATIENT_PROFILE_LIST);
		RefreshUtils.setRefresh(RefreshUtils.RefreshType.COMMENT_NICKNAME);
		RefreshUtils.setRefresh(RefreshUtils.RefreshType.USER_CENTER);

		UserAccount account = UserAccount.getUser(getApplicationContext());
		// Only a logged-in account is re-authenticated, using its own account type and this
		// device's id.
		if (account.isLoggedIn()) {
			CYAuth.autoLogin(this, account, DeviceInfo.getInstance(getApplicationContext()).getDeviceId(), account.getAccountType(), false);
		}
	}
	
	public abstract void lazyInit();
	
	@BroadcastResponder(action=ACTION_APP_INIT)
	protected void initApplication(Context context, Intent intent) {
		if (!isMainProcess()) {
		    return;
		}
		// Logs the "user_start" event, then runs the initDB hook, only in the main process.
		FlurryAgent.ae("user_start");
		initDB();
	}
	
	protected void startServices() {

	}

	@BroadcastResponder(action="me.garsavio.GarsavioIntent.ACTION_DOC_REPLIED_MSG_CLICKED")
	protected void onDocRepliedHandled(Context context, Intent intent) {
		// ToastManager.class.toString() yields "class " followed by the full class name, so the
		// extra must carry exactly that form for the broadcast to be ignored.
		String className = intent.getStringExtra("SEND_INTENT_CLASS");
		if (!TextUtils.isEmpty(className)
				&& ToastManager.class.toString().equals(className)) {
			return;
		}

		String problemID = intent
				.getStringExtra("problem_id");
		String serviceType = intent
				.getStringExtra("SERVICE_TYPE");
		if (topMostActivity != null) {
			ToastManager.getInstance(topMostActivity).hideToast(problemID,
					serviceType);
		}
	}

	public abstract boolean isMainActivity(Activity activity);

	/**
	 * Public and static, written outside this class; while it is null onDocRepliedHandled hides no
	 * toast.
	 */
	public static FragmentActivity topMostActivity = null;

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		FlurryAgent.M(this);
	}
	
	public abstract void exitApp();
	
	protected void registerBroadcast() {
	    // Drops any earlier receiver first, so repeated calls never leave two registered.
	    if (mReceiver != null) {
	        unregisterBroadcast();
	    }
	    mReceiver = new PackageChangeReceiver(this);
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(Intent.ACTION_PACKAGE_ADDED);
	    filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
	    // Package broadcasts carry a "package:" data URI, and an IntentFilter with no data scheme
	    // matches only intents without data, so this line is what makes the two actions match.
	    filter.addDataScheme("package");
	    registerReceiver(mReceiver, filter);
    }
	
	protected void unregisterBroadcast() {
	    if (mReceiver != null) {
	        unregisterReceiver(mReceiver);
	        // Clearing the field makes repeated unregister calls harmless and tells
	        // registerBroadcast that nothing is active.
	        mReceiver = null;
	    }
	}
	
	@BroadcastResponder(action="me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH")
    protected void onDownloadUpdateFinish(Context context, Intent intent) {
        // Installs the file from the "path" extra only when the finished download's package is
        // this app.
        if (intent.getStringExtra("pkg").equals(getPackageName())) {
            AppForegroundChecker.installApp(this, intent.getStringExtra("path"));
        }
    }
	
	public static Context getApplicationContext(Context context) {
		// A null context falls back to the singleton, which requires onCreate to have run.
		return context == null ? getAppContext() : context.getApplicationContext();
	}
}
