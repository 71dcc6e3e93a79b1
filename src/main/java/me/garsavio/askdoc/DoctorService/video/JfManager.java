/*
 * Static setup and session control for the MtcApi/Zmf calling library. init runs once per process:
 * it picks the server address and app key from resources, starts Zmf audio and video, then MtcApi.
 * It then registers the call broadcasts and this class's login receivers, and logs in with the
 * stored user's credentials. The JF_SERVER and JF_APP_KEY fields that init sets are what
 * authentication later sends, so calling authentication before init sends unset values. terminate,
 * logout and termed wrap single library calls for teardown and for ending calls.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.justalk.cloud.lemon.MtcApi;
import com.justalk.cloud.lemon.MtcCall;
import com.justalk.cloud.lemon.MtcVer;
import com.justalk.cloud.zmf.Zmf;
import com.justalk.cloud.zmf.ZmfAudio;
import com.justalk.cloud.zmf.ZmfVideo;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.AppResourceIds.BoolRes;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

import org.json.JSONException;
import org.json.JSONObject;

public final class JfManager {
    public static final String JF_TAG = "JF";
    public static final String STRATEGY_KEY = "jf_strategy_key";
    private static String JF_SERVER = null;
    private static String JF_APP_KEY = null;
    /**
     * Set at the start of init and never cleared, so init does its work once per process even when
     * a step inside it throws.
     */
    private static boolean sInitFlag = false;

    /**
     * Runs init when force is true or when the stored jf_strategy_key preference is true; the
     * preference defaults to false when unset.
     */
    public static void initByStrategy(Context context, boolean force) {
        boolean jfValue = PreferenceUtils.get(context, "jf_strategy_key", false).booleanValue();
        if (force || jfValue) {
            init(context);
        }
    }

    public static void init(Context context) {
        new StringBuilder("jf enter init sInitFlag:").append(sInitFlag);
        if (!sInitFlag) {
            // The flag is set before the try block, so a failure during setup is not retried by
            // later init calls.
            sInitFlag = true;
            if (GarsavioApp.DEBUG) {
                // If a throw happens before the on_test choice below, these DEBUG-based values are
                // the ones left in place.
                JF_SERVER = context.getString(StringRes2.JF_SERVER_TEST);
                JF_APP_KEY = context.getString(StringRes2.JF_APP_KEY_TEST);
            } else {
                JF_SERVER = context.getString(StringRes2.JF_SERVER_PRO);
                JF_APP_KEY = context.getString(StringRes2.JF_APP_KEY_PRO);
            }
            try {
                long currentTimeMillis = System.currentTimeMillis();
                ZmfAudio.initialize(context);
                ZmfVideo.initialize(context);
                // This choice overrides the one made from GarsavioApp.DEBUG above, so the on_test
                // resource decides the server and key.
                if (context.getResources().getBoolean(BoolRes.on_test)) {
                    JF_SERVER = context.getString(StringRes2.JF_SERVER_TEST);
                    JF_APP_KEY = context.getString(StringRes2.JF_APP_KEY_TEST);
                } else {
                    JF_SERVER = context.getString(StringRes2.JF_SERVER_PRO);
                    JF_APP_KEY = context.getString(StringRes2.JF_APP_KEY_PRO);
                }
                // MtcApi.init follows the Zmf initialize calls; the receivers are registered next,
                // before authentication calls MtcApi.login.
                MtcApi.init(context, null);
                new StringBuilder("init:").append(System.currentTimeMillis() - currentTimeMillis);
                VideoCallBroadcastRegistrar.init(context);
                registerReceivers(context);
                UserAccount user = UserAccount.getUser(context);
                authentication(user.getJfPasswd(), user.getJfUserName());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Ends the given call through MtcCall.Mtc_CallTerm, passing the fixed code 1000 and the reason
     * text.
     */
    public static void termed(int callId, String reason) {
        MtcCall.Mtc_CallTerm(callId, 1000, reason);
    }

    /**
     * Tears down in the reverse of init's startup order: MtcApi first, then Zmf video and audio.
     */
    public static void terminate() {
        MtcApi.destroy();
        ZmfVideo.terminate();
        ZmfAudio.terminate();
    }

    public static void logout() {
        MtcApi.logout();
    }

    /**
     * Logs in only when both password and user name are non-empty; otherwise it returns silently.
     */
    public static void authentication(String passwd, String jfUserName) {
        if (!TextUtils.isEmpty(passwd) && !TextUtils.isEmpty(jfUserName)) {
            String avatarVer = MtcVer.Mtc_GetAvatarVersion();
            String lemonVer = MtcVer.Mtc_GetLemonVersion();
            String version = Zmf.getVersion();
            new StringBuilder("avatarVer:").append(avatarVer).append(" lemonVer:").append(lemonVer).append(" zmfVer: ").append(version).append("   passwd:").append(passwd).append("    username:").append(jfUserName);
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("key_password", passwd);
                // Server and app key come from the static fields that init fills.
                jSONObject.put("key_network_address", JF_SERVER);
                jSONObject.put("key_app_key", JF_APP_KEY);
                MtcApi.login(jfUserName, jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call registers new receiver instances with the local broadcast manager, so calling it
     * again adds duplicates; init calls it once.
     */
    public static void registerReceivers(Context context) {
        LoginOkReceiver loginOkReceiver = new LoginOkReceiver();
        LoginFailReceiver loginFailReceiver = new LoginFailReceiver();
        DidLogoutReceiver didLogoutReceiver = new DidLogoutReceiver();
        LogoutedReceiver logoutedReceiver = new LogoutedReceiver();
        LoginPasswordReceiver loginPasswordReceiver = new LoginPasswordReceiver();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        instance.registerReceiver(loginOkReceiver, new IntentFilter("MtcLoginOkNotification"));
        instance.registerReceiver(loginFailReceiver, new IntentFilter("MtcLoginDidFailNotification"));
        instance.registerReceiver(didLogoutReceiver, new IntentFilter("MtcDidLogoutNotification"));
        instance.registerReceiver(logoutedReceiver, new IntentFilter("MtcLogoutedNotification"));
        instance.registerReceiver(loginPasswordReceiver, new IntentFilter("MtcLoginPasswordNotification"));
    }

    /**
     * Cancels all of this app's notifications through the system NotificationManager.
     */
    public static void cancleAllNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
