/*
 * Static entry point for account work: login, auto-login, registration, activation, phone binding
 * and checks, password recovery, SMS fast registration, and third-party sign-in through QQHelper,
 * WeiboHelper, WeixinHelper and a helper loaded by reflection. Most network methods follow one
 * pattern. They validate the inputs and return a negative code on the first failure. Otherwise
 * they build a task around the caller's callback, start it with a String[] of parameters and
 * return 0, so the real outcome arrives later through the callback. Shared static state holds the
 * host, the request parameters set by setURLGetParams and a lazily created HttpGenerator.
 * Auto-login also reads the last-login time from SharedPreferences.
 */
package me.garsavio.auth;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.garsavio.net.HttpGenerator;
import me.garsavio.net.DefaultHttpGenerator;
import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.net.task.ActivateTask;
import me.garsavio.net.task.AutoLoginTask;
import me.garsavio.net.task.BindPhoneTask;
import me.garsavio.net.task.CheckFastRegisterTask;
import me.garsavio.net.task.FindPasswordTask;
import me.garsavio.net.task.LoginTask;
import me.garsavio.net.task.NewActivateTask;
import me.garsavio.net.task.NewRegisterTask;
import me.garsavio.net.task.RegisterTask;
import me.garsavio.net.task.SendVerifyCodeTask;
import me.garsavio.net.task.VerifyPhoneTask;
import me.garsavio.net.task.VerifyRegisteredTask;
import me.garsavio.validation.SmsHelper;
import me.garsavio.validation.ValidationUtils;
import me.garsavio.qqhelper.QQHelper;
import me.garsavio.weibohelper.WeiboHelper;
import me.garsavio.weixinhelper.WeixinHelper;

/**
 * 用户认证功能的类
 */
public class CYAuth {

    /**
     * Sentinel for DEVICE_ID until setURLGetParams supplies a real id; autoLogin compares
     * DEVICE_ID with it by content and skips the request while they match.
     */
    public static final String DEVICE_ID_NOT_SET = "me.garsavio.cyauth.auth.CYAuth.DEVICE_ID_NOT_SET";
    public static final String ACTION_AUTO_LOGIN = "me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGIN";
    /**
     * Sent through LocalBroadcastManager by autoLogin when a forced auto-login lacks credentials,
     * a device token or a device id. Listeners must register with LocalBroadcastManager, not with
     * a Context, to receive it.
     */
    public static final String ACTION_AUTO_LOGOUT = "me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT";

    //快捷注册短信发送后的广播动作
    public static final String ACTION_SMS_SENT = "me.garsavio.cyauth.auth.CYAuth.ACTION_SMS_SENT";

    /**
     * 短信发送广播的requestCode
     */
    public static final int REQCODE_SMS_SENT = 0x31;

    /**
     * Public mutable defaults shared by every caller; setURLGetParams overwrites all five at once,
     * so pass the current value for any field that should stay the same.
     */
    public static int APP_ID = 0;
    public static String APP_VERSION = "1.0.0";
    public static String API_VERSION = "1.0.0";
    public static String VENDOR = "examplevendor";
    public static String DEVICE_ID = DEVICE_ID_NOT_SET;

    /**
     * Preference key for the last login time, stored in a private SharedPreferences file named
     * after CYAuth's canonical class name.
     */
    private static final String KEY_LAST_LOGIN = "me.garsavio.cyauth.auth.CYAuth.KEY_LAST_LOGIN";
    /**
     * getHost returns this as is, including null before setHost has run.
     */
    private static String sHost = null;
    /**
     * Created on the first getHttpProxy call when nothing was set; setHttpProxy replaces it.
     */
    private static HttpGenerator sHttpUrlConnectionGenerator;

    /**
     * 设置认证所用的Host名称。
     * @param host 要设置的host名称
     */
    public static void setHost(String host) {
        CYAuth.sHost = host;
    }

    /**
     * 设置URL Get请求的部分参数
     */
    public static void setURLGetParams(int appId, String appVersion, String apiVersion, String vendor, String deviceId) {
        APP_ID = appId;
        APP_VERSION = appVersion;
        API_VERSION = apiVersion;
        VENDOR = vendor;
        DEVICE_ID = deviceId;
    }

    /**
     * 返回认证使用的Host名称
     * @return 认证使用的Host名称
     */
    public static String getHost() {
        return CYAuth.sHost;
    }

    /**
     * 设置最后登录时间
     * @param context 上下文
     * @param lastLoginTime 要设置的值
     */
    static void setLastLoggedInTime(Context context, long lastLoginTime) {
        // Mode 0 is Context.MODE_PRIVATE; getLastLoggedInTime reads the same file name and key
        // back.
        final SharedPreferences preferences = context.getSharedPreferences(CYAuth.class.getCanonicalName(), 0);
        if (preferences.contains(KEY_LAST_LOGIN)) preferences.edit().remove(KEY_LAST_LOGIN);
        // putLong overwrites any existing value for the key; apply() writes to disk
        // asynchronously, while the in-memory value is visible to the next read at once.
        preferences.edit().putLong(KEY_LAST_LOGIN, lastLoginTime).apply();
    }

    /**
     * 获取最后登录时间
     * @param context 上下文
     * @return 最后登录时间
     */
    private static long getLastLoggedInTime(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(CYAuth.class.getCanonicalName(), 0);
        // Defaults to 0 when nothing was stored, so autoLogin's elapsed time becomes the full
        // current epoch time and a first run always passes the two-day check.
        return preferences.getLong(KEY_LAST_LOGIN, 0);
    }

    /**
     * 自动登录，非强制时两天内登录过则跳过
     */
    public static int autoLogin(Context context, BaseModel user, String deviceToken,  int accountType, boolean forceLogin) {
        // Forced calls skip the time check entirely.
        if (!forceLogin) {
            long lastLoginTime = getLastLoggedInTime(context);
            // 172800000 ms is 48 hours. Example: a login stored 47 hours ago gives 169200000,
            // which is below the limit, so the method returns 0 without starting a task; at 49
            // hours it continues.
            if (System.currentTimeMillis() - lastLoginTime < 172800000L) return 0;
        }

        // The callback and the logout broadcast get the application context rather than the
        // context passed in.
        final Context applicationContext = context.getApplicationContext();

        String userName = user.getUsername();
        String password = user.getPassword();
        // An empty username, password or device token, or a DEVICE_ID still equal to the sentinel,
        // stops here. Only a forced call broadcasts ACTION_AUTO_LOGOUT. Every normal return of
        // this method is 0, so the caller cannot tell from it whether a request was made.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(deviceToken) || TextUtils.equals(DEVICE_ID, DEVICE_ID_NOT_SET)) {
            if (forceLogin) {
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent(ACTION_AUTO_LOGOUT));
            }
            return 0;
        }
        final AutoLoginTask autoLoginTask = new AutoLoginTask(context, new AutoLoginCallback(applicationContext));
        autoLoginTask.setUser(user);
        autoLoginTask.setAccountType(accountType);
        // The second slot carries the flag that login fills from its autoLogin argument ("1" or
        // "0"); this path always sends "0".
        String[] userParams = {deviceToken, "0"};
        // AsyncTask instances are started through NBSAsyncTaskInstrumentation.execute with the
        // same parameters; other types fall back to their own execute. Every task-starting method
        // below uses the same dispatch.
        if (!(autoLoginTask instanceof AsyncTask)) {
            autoLoginTask.execute(userParams);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) autoLoginTask, userParams);
        }
        return 0;
    }

    /**
     * 登录
     *
     * @return 0：已开始执行；-100：用户名为空；-101：密码为空；-102：deviceToken为空
     * @see android.os.AsyncTask
     */
    public static int login(Context context, BaseModel user, String deviceToken, boolean autoLogin, AuthCallback callback) {
        // Same checks and return codes as the six-argument overload, with account type 0.
        return login(context, user, deviceToken, autoLogin, 0, callback);
    }

    /**
     * 登录
     *
     * @return 0：已开始执行；-100：用户名为空；-101：密码为空；-102：deviceToken为空
     * @see android.os.AsyncTask
     */
    public static int login(Context context, BaseModel user, String deviceToken, boolean autoLogin, int accountType, AuthCallback callback) {
        // user must be non-null, because its getters are called before any check.
        String userName = user.getUsername();
        String password = user.getPassword();
        // Checks run in the order username, password, device token, and the first failure wins: an
        // empty username and an empty password together return -100. No task starts when a
        // negative code is returned.
        if (TextUtils.isEmpty(userName)) {
            return -100;
        }
        if (TextUtils.isEmpty(password)) {
            return -101;
        }
        if (TextUtils.isEmpty(deviceToken)) {
            return -102;
        }

        final Context applicationContext = context.getApplicationContext();

        // The caller's callback is not given to the task directly but wrapped in LoginCallback
        // together with the application context.
        final LoginTask loginTask = new LoginTask(context, new LoginCallback(applicationContext, callback));
        loginTask.setUser(user);
        loginTask.setAccountType(accountType);
        // autoLogin becomes "1" or "0" in the slot after the device token.
        String[] userParams = {deviceToken, (autoLogin ? "1" : "0")};
        if (!(loginTask instanceof AsyncTask)) {
            loginTask.execute(userParams);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) loginTask, userParams);
        }
        return 0;
    }

    /**
     * 验证指定的电话是否已经注册过
     *
     * @param phone    要验证的电话
     * @param callback 要设置的回调
     * @return 错误码
     */
    public static int verifyIsRegistered(Context context, String phone, AuthCallback callback) {
        // Never changed, so a started request always returns 0.
        int code = 0;
        // An invalid number returns -100 before any task is created.
        if (!ValidationUtils.isCellphoneValid(phone)) return -100;

        VerifyRegisteredTask verifyRegisteredTask = new VerifyRegisteredTask(context, callback);
        String[] params = {phone};
        if (!(verifyRegisteredTask instanceof AsyncTask)) {
            verifyRegisteredTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) verifyRegisteredTask, params);
        }
        return code;
    }

    /**
     * 注册
     *
     * @return 0：执行中；-100：电话号码非法；-101：密码非法
     */
    public static int register(Context context, String phone, String password, AuthCallback authCallback) {
        // The phone is checked first, so an invalid phone and an invalid password together return
        // -100.
        if (!ValidationUtils.isCellphoneValid(phone)) return -100;
        if (!ValidationUtils.isPasswordValid(password)) return -101;

        RegisterTask registerTask = new RegisterTask(context, authCallback);
        String[] params = {phone, password};
        if (!(registerTask instanceof AsyncTask)) {
            registerTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) registerTask, params);
        }
        return 0;
    }

    /**
     * 新接口的注册
     *
     * @return 0：执行中；-100：电话号码非法；-101：密码非法
     */
    public static int newRegister(Context context, String phone, String password, String verifyCode, AuthCallback authCallback) {
        if (!ValidationUtils.isCellphoneValid(phone))
            return -100;
        if (!ValidationUtils.isPasswordValid(password))
            return -101;

        NewRegisterTask newRegisterTask = new NewRegisterTask(context, authCallback);
        // verifyCode goes through unchecked as the third parameter; only phone and password are
        // validated.
        String[] params = {phone, password, verifyCode};
        if (!(newRegisterTask instanceof AsyncTask)) {
            newRegisterTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) newRegisterTask, params);
        }
        return 0;
    }

    /**
     * 新接口向后台发送验证码
     *
     * @return 0：执行中；-100：电话号码非法
     */
    public static int sendVerifyCode(Context context, String phone, AuthCallback authCallback) {
        if (!ValidationUtils.isCellphoneValid(phone))
            return -100;

        SendVerifyCodeTask sendVerifyCodeTask = new SendVerifyCodeTask(context, authCallback);
        String[] params = {phone};
        if (!(sendVerifyCodeTask instanceof AsyncTask)) {
            sendVerifyCodeTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) sendVerifyCodeTask, params);
        }
        return 0;
    }

    /**
     * 激活
     *
     * @return 0：执行中；-100：电话号码非法
     */
    public static int activate(Context context, String phone, String code, AuthCallback authCallback) {
        // Only the phone is validated; code may be empty or null and still reaches the task.
        if (!ValidationUtils.isCellphoneValid(phone)) return -100;

        ActivateTask activateTask = new ActivateTask(context, authCallback);
        String[] params = {phone, code};
        if (!(activateTask instanceof AsyncTask)) {
            activateTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) activateTask, params);
        }
        return 0;
    }

    /**
     * 新激活（通过验证码）
     *
     * @return 0：执行中；-100：电话号码非法
     */
    public static int newActivate(Context context, String phone, String code, AuthCallback authCallback) {
        // Same validation and parameter order as activate; only the task class differs.
        if (!ValidationUtils.isCellphoneValid(phone)) return -100;

        NewActivateTask newActivateTask = new NewActivateTask(context, authCallback);
        String[] params = {phone, code};
        if (!(newActivateTask instanceof AsyncTask)) {
            newActivateTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) newActivateTask, params);
        }
        return 0;
    }

    /**
     * Returns -100 for an invalid number, otherwise 0 once BindPhoneTask has started; the outcome
     * arrives through authCallback.
     */
    public static int bindPhone(Context context, String phone, AuthCallback authCallback) {
        if (!ValidationUtils.isCellphoneValid(phone)) return -100;

        BindPhoneTask bindPhoneTask = new BindPhoneTask(context, authCallback);
        String[] params = {phone};
        if (!(bindPhoneTask instanceof AsyncTask)) {
            bindPhoneTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) bindPhoneTask, params);
        }
        return 0;
    }

    /**
     * Same contract as activate: the phone is validated and the code goes unchecked into the
     * second slot.
     */
    public static int verifyPhone(Context context, String phone, String code, AuthCallback authCallback) {
        if (!ValidationUtils.isCellphoneValid(phone)) return -100;

        VerifyPhoneTask verifyPhoneTask = new VerifyPhoneTask(context, authCallback);
        String[] params = {phone, code};
        if (!(verifyPhoneTask instanceof AsyncTask)) {
            verifyPhoneTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) verifyPhoneTask, params);
        }
        return 0;
    }

    /**
     * Unlike the other phone methods, this one checks only for emptiness and returns -102; any
     * non-empty string goes on to SmsHelper.sendFastRegSMS.
     */
    public static int fastRegister(Context context, String phone, AuthCallback authCallback) {
        if (TextUtils.isEmpty(phone)) return -102;

        FastRegisterReceiver fastRegisterReceiver = new FastRegisterReceiver(context, authCallback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CYAuth.ACTION_SMS_SENT);
        // The receiver is registered before the SMS is sent, so an ACTION_SMS_SENT broadcast
        // raised by the send cannot arrive before anything listens. Each call registers a new
        // receiver on the given context.
        context.registerReceiver(fastRegisterReceiver, filter);

        SmsHelper.sendFastRegSMS(context, phone);
        return 0;
    }

    public static int checkFastRegisterResult(Context context, String phone, AuthCallback authCallback) {
        if (TextUtils.isEmpty(phone)) return -102;

        // The token and the receiver number come from SmsHelper and are passed to the task as its
        // two parameters in that order.
        String token = SmsHelper.getRegToken(phone);
        final String number = SmsHelper.getSMSRegisterReceiverNumber(context);

        CheckFastRegisterTask checkFastRegisterTask = new CheckFastRegisterTask(context, authCallback);
        String[] params = {token, number};
        if (!(checkFastRegisterTask instanceof AsyncTask)) {
            checkFastRegisterTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) checkFastRegisterTask, params);
        }
        return 0;
    }

    /**
     * Always returns 0. Success or failure reaches authCallback later through QqLoginListener,
     * which also carries user and deviceToken.
     */
    public static int loginByTencent(FragmentActivity activity, BaseModel user, String deviceToken, @NonNull ThirdPartyAuthCallback authCallback) {
        QQHelper.login(activity, new QqLoginListener(user, authCallback, activity, deviceToken));
        return 0;
    }

    public static int loginByWeibo(FragmentActivity activity, BaseModel user, String deviceToken, @NonNull ThirdPartyAuthCallback authCallback) {
        WeiboHelper.login(activity, new WeiboLoginListener(user, authCallback,  activity, deviceToken));
        return 0;
    }

    public static int loginByWechat(FragmentActivity activity, BaseModel user, String deviceToken, @NonNull ThirdPartyAuthCallback authCallback) {
        // Unlike the two methods above, this one returns whatever WeixinHelper.login returns.
        return WeixinHelper.login(activity, new WechatLoginListener(user, authCallback, activity, deviceToken));
    }

    /**
     * Only QQHelper.logout is called here.
     */
    public static void logout(Context context) {
        QQHelper.logout(context);
    }

    /**
     * The helper class is loaded by name at run time, so this class compiles and runs without it.
     * Its static login(FragmentActivity, Handler) is then invoked. Returns 0 after the call.
     * Returns -200 when the class or method is missing or not accessible, or when login itself
     * throws, which arrives wrapped in an InvocationTargetException.
     */
    public static int loginByMeizu(FragmentActivity activity, final BaseModel user, final String deviceToken, @NonNull final ThirdPartyAuthCallback authCallback) {
        try {
            Class<?> meizuHelper = Class.forName("me.garsavio.meizuhelper.MeizuHelper");
            Method loginMethod = meizuHelper.getMethod("login", FragmentActivity.class, Handler.class);
            loginMethod.setAccessible(true);
            // A null receiver means login must be static. The listener is passed as the Handler
            // argument and is built on the activity's main looper, so its messages are handled on
            // that thread.
            loginMethod.invoke(null, activity, new MeizuLoginListener(activity.getMainLooper(), user, authCallback, activity, deviceToken));
            return 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -200;
    }

    /**
     * 找回密码
     *
     * @return 错误码
     */
    public static int findPassword(Context context, String userName, AuthCallback callback) {
        // The user name must be a valid cellphone number; anything else returns -100.
        if (!ValidationUtils.isCellphoneValid(userName)) {
            return -100;
        }
        FindPasswordTask findPasswordTask = new FindPasswordTask(context, callback);
        String[] params = {userName};
        if (!(findPasswordTask instanceof AsyncTask)) {
            findPasswordTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) findPasswordTask, params);
        }
        return 0;
    }

    /**
     * 设置用于CYAuth登录的Http通道
     * @param proxy 要设置的Http通道
     */
    public static void setHttpProxy(HttpGenerator proxy) {
        // Passing null makes the next getHttpProxy call install a new DefaultHttpGenerator.
        CYAuth.sHttpUrlConnectionGenerator = proxy;
    }

    /**
     * 获得用于登录的Http通道
     * @return 当前使用的Http通道
     */
    @NonNull
    public static HttpGenerator getHttpProxy() {
        if (CYAuth.sHttpUrlConnectionGenerator == null)
            CYAuth.sHttpUrlConnectionGenerator = new DefaultHttpGenerator();
        return CYAuth.sHttpUrlConnectionGenerator;
    }
}
