/*
 * Keeps one process-wide account object whose fields mirror a private SharedPreferences file. The
 * constructor loads every field from that file, and most setters write straight back with
 * commit(). setIsLoggedIn is the central transition. Logging in writes a full snapshot and copies
 * stored HTTP cookies into the WebView cookie store. Logging out blanks the fields and keys, keeps
 * the default card under a per-user key, and resets the id. fromString fills fields from a server
 * JSON reply and then calls setIsLoggedIn(true), and each real transition sends a local
 * "login_changed" broadcast.
 */
package me.garsavio.model.account;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.tauth.Tencent;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import me.garsavio.auth.BaseModel;
import me.garsavio.auth.result.ParseResult;
import me.garsavio.g7network.CookieLoader;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.model.AppResources;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.model.utils.RefreshUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 *
 * 没有登录时 mUserId = 0， mDisplayName = ""
 *
 */
public final class UserAccount extends BaseModel {

	/** SharedPreferences name*/
    public static final String PREF_NAME = "autologin";

    /** 用户ID int类型*/
    public static final String USER_ID_KEY = "user_id";

    /** 是否登录 boolean类型*/
    private static final String IS_LOGGEDIN_KEY = "is_loogedin";

    /** 是否绑定手机 boolean类型*/
    private static final String HAS_BIND_PHONE_KEY = "is_bindphone";

    /** 是否免费 boolean类型*/
    private static final String HAS_FREE_KEY = "is_free";

    /** 账号类型 int类型*/
    private static final String ACCOUNT_TYPE_KEY = "accountType";

    /** 昵称 {@link String}类型*/
    private static final String NICK_KEY = "nick";

    /** 用户昵称 {@link String}类型*/
    public static final String DISPLAY_NAME_KEY = "display_name";

    /** 用户头像 {@link String}类型*/
    public static final String IMAGE_KEY = "image";

    /** 用户名 {@link String}类型*/
    public static final String NAME_KEY = "name";

    /** 用户密码 {@link String}类型*/
    private static final String PASS_KEY = "pass";

    /** 绑定手机号 {@link String}类型*/
    private static final String BIND_PHONE_KEY = "phone_bind";

    /** 默认Electronic Health Records ID int类型*/
    private static final String DEFAULT_EHR_ID = "default_ehr_id";

    /** Tencent QQ用户OpenID {@link String}类型*/
    private static final String OPEN_ID_KEY = "open_id";

    /** VIP类型 {@link String}类型*/
    private static final String VIP_TYPE = "vip_type";

    /** VIP状态 {@link String}类型*/
    private static final String VIP_STATUS = "vip_status";

    /** 是否用户切换 boolean类型*/
    public static final String RELOGIN_KEY = "relogin_key";

    /** 是否显示可穿戴设备 */
    private static final String SHOW_WEARABLE_EQUIP = "show_wearable_equip";

    /** 用户签约状态字符串 {@link String}类型*/
    private static final String PMD_SERVICE_STATUS = "pmd_service_status";

    /** Push Client ID {@link String}类型*/
    private static final String PUSH_CLIENT_ID = "push_client_id";

    /** 版本名 {@link String}类型*/
    private static final String VERSION_NAME = "version_name";

    /** 聚分享UserName {@link String}类型*/
    private static final String JF_USER_NAME = "jf_name";

    /** 聚分享密码 {@link String}类型*/
    private static final String JF_PASSWD = "jf_passwd";
    
    /**
     * Keys for level and gold counts. The constructor reads them, but setLevel and setGolds only
     * change memory, and the login snapshot in setIsLoggedIn writes 0 under both keys.
     */
    private static final String LEVEL = "user_level";
    private static final String GOLDS = "user_golds";

    /** Debug Switch */
    private static final boolean DEBUG = AppConfig.DEBUG & true;

    /** Context */
    private Context mContext;

    /** User */
    private static UserAccount sUser;

    /** User QQ open ID */
    private String mOpenId;

    /** UserId */
    private int mUserId;

    /** Nick Name */
    private String mDisplayName;

    /** Login status*/
    private boolean mIsLoggedIn = false;

    /** 用户登录后所使用的账号类型*/
    private int mAccountType;

    /** 是否切换用户*/
    private boolean mIsUserSwitched;

    /** VIP支付类型, 默认 alipay*/
    private String mVipType = "alipay";

    /** VIP状态*/
    private String mVipStatus = "not_vip";

    /** 是否免费*/
    private boolean mHasFree;

    /** 是否绑定手机*/
    private boolean mHasBindPhone;
    
    /** 是否显示可穿戴设备*/
    private boolean mShowWearableEquip;
    
    /** 用户级别 */
    private int mLevel = 0;
    
    /** 金币 */
    private int mGolds = 0;

    /** Default HealthCore ID*/
    private int mDefaultEHRID = -1;

    /** 家庭医生个人服务关系状态*/
    public String mPersonalServiceStatus = "to_bind_card";

    /** Sharebpreferences */
    private SharedPreferences mPreferences;

    /** Push clientID */
    private String mPushClientID = null;

    /** VersionName*/
    private String mVersionName = null;

    /** 聚分享UserName*/
    private String mJfUserName;

    /** 聚分享pwd */
    private String mJfPasswd;

    /** Constructor */
    @SuppressLint("HandlerLeak")
    private UserAccount(Context context) {
        // Every default here matches the logged-out state: id 0, empty strings, "not_vip",
        // "alipay", "to_bind_card" and card -1. The constructor is private, so this load runs once
        // per process, through getUser.
        mContext = context;
        // Init SharedPreferences
        mPreferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Userid
        mUserId = mPreferences.getInt(USER_ID_KEY, 0);
        mDisplayName = mPreferences.getString(DISPLAY_NAME_KEY, "");
        // setPortraitUrl and setPassword are overridden below to commit to mPreferences, so
        // mPreferences must be assigned above before these calls; they write back the values just
        // read.
        setPortraitUrl(mPreferences.getString(IMAGE_KEY, ""));
        setUsername(mPreferences.getString(NAME_KEY, ""));
        setPassword(mPreferences.getString(PASS_KEY, ""));
        setNickname(mPreferences.getString(NICK_KEY, ""));

        // 聚分享用户名，密码
        mJfUserName = mPreferences.getString(JF_USER_NAME, "");
        mJfPasswd = mPreferences.getString(JF_PASSWD, "");

        mAccountType = mPreferences.getInt(ACCOUNT_TYPE_KEY, 0);
        mIsLoggedIn = mPreferences.getBoolean(IS_LOGGEDIN_KEY, false);
        mVipStatus = mPreferences.getString(VIP_STATUS, "not_vip");
        mVipType = mPreferences.getString(VIP_TYPE, "alipay");
        mHasBindPhone = mPreferences.getBoolean(HAS_BIND_PHONE_KEY, false);
        mHasFree = mPreferences.getBoolean(HAS_FREE_KEY, false);
        mShowWearableEquip = mPreferences.getBoolean(SHOW_WEARABLE_EQUIP,false);
        mIsUserSwitched = mPreferences.getBoolean(RELOGIN_KEY, false);
        mOpenId = mPreferences.getString(OPEN_ID_KEY, "");
        mPersonalServiceStatus = mPreferences.getString(PMD_SERVICE_STATUS, "to_bind_card");

        // 默认健康卡与ID
        mDefaultEHRID = mPreferences.getInt(DEFAULT_EHR_ID, -1);
        // When no global default card is stored, try the per-user key for the id just loaded. For
        // example, mUserId 42 reads "member_42".
        if (mDefaultEHRID == -1) {
            mDefaultEHRID = mPreferences.getInt(accountInfoKey(mUserId), -1);
        }

        mPushClientID = mPreferences.getString(PUSH_CLIENT_ID, "");
        mVersionName = mPreferences.getString(VERSION_NAME, "");
        
        mLevel = mPreferences.getInt(LEVEL, 0);
        mGolds = mPreferences.getInt(GOLDS, 0);
        
        // Copies the cookies loaded for the online host into the WebView at startup, so web pages
        // share the session kept from the previous run.
        syncWapCookie();
    }

    /**
     * 设置默认健康卡
     *
     * @param id 健康卡ID
     */
    public final void setDefaultEHRID(int id) {
        // Writes through at once; -1 means no card, the same sentinel used by clearDefaultEHRID
        // and the constructor.
        mDefaultEHRID = id;
        mPreferences.edit().putInt(DEFAULT_EHR_ID, mDefaultEHRID).commit();
    }

    /**
     * 聚分享
     * @param userName
     */
    public final void setJFUserName(String userName) {
        // Write-through like the other setters, so the value survives restarts without waiting for
        // a login transition.
        this.mJfUserName = userName;
        mPreferences.edit().putString(JF_USER_NAME, mJfUserName).commit();
    }

    /**
     * 设置聚分享密码
     * @param passwd
     */
    public final void setJFPasswd(String passwd) {
        this.mJfPasswd = passwd;
        mPreferences.edit().putString(JF_PASSWD, mJfPasswd).commit();
    }

    /**
     * 清除默认健康卡信息
     */
    public final void clearDefaultEHRID() {
        // -1 is the value that the constructor and setIsLoggedIn(true) treat as "look up
        // member_<id> instead".
        mDefaultEHRID = -1;
        mPreferences.edit().putInt(DEFAULT_EHR_ID, mDefaultEHRID).commit();
    }

    /**
     * 获取健康卡
     */
    public final int getDefaultEHRID() {
        return mDefaultEHRID;
    }

    /**
     * Date Format "yyyyMMdd"
     *
     * @return SimpleDateFormat
     */
    private SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    }

    /**
     * User Instance
     *
     * @param context Context
     * @return User instance
     */
    public static UserAccount getUser(Context context) {
        // Swapping in the application context keeps an Activity from being held by the singleton.
        // In debug builds, a context that is not an Application, including null, throws
        // AssertionError.
        if (context != null) {
            context = context.getApplicationContext();
        }
        if (!(context instanceof Application) && DEBUG) {
            throw new AssertionError("Must use application context to initialize instance of User");
        }

        // Only the first caller's context is used; later calls return the same instance and ignore
        // their argument.
        if (sUser == null) {
            sUser = new UserAccount(context);
        }

        return sUser;
    }

    /**
     * 是否登录
     *
     * @return true/false
     */
    public final boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    /**
     * 是否是支付宝购买
     *
     * @return true/false
     */
    public final boolean isVipAlipay() {
        // True only for the exact string "alipay", which is also the value restored on logout.
        return mVipType.equals("alipay");
    }

    /**
     * Vip 状态
     *
     * @return true/false
     */
    public final boolean isVip() {
        // The VIP checks recognise "vip", "used_vip" (expired) and "not_vip"; any other stored
        // string makes all three return false.
        return mVipStatus.equals("vip");
    }

    public final boolean isVipExpire() {
        return mVipStatus.equals("used_vip");
    }

    /**
     * Not Vip
     *
     * @return true/false
     */
    public final boolean isNotVip() {
        return mVipStatus.equals("not_vip");
    }

    /**
     * 返回聚分享UserName
     */
    public final String getJfUserName() {
        return this.mJfUserName;
    }

    /**
     * 返回聚分享 pwd
     */
    public final String getJfPasswd() {
        return this.mJfPasswd;
    }

    /**
     * 设置是否登录
     *
     * @param isLoggedIn boolean
     */
	public final void setIsLoggedIn(boolean isLoggedIn) {
        // Acts only on a real change. A repeated call with the same value writes nothing and sends
        // no broadcast, so fromString on an already logged-in account leaves fields such as the
        // display name in memory only.
        if (this.mIsLoggedIn != isLoggedIn) {
            this.mIsLoggedIn = isLoggedIn;
            if (isLoggedIn) {
                // Restores the card saved at logout. If user 42 logged out holding card 7,
                // preferences hold member_42=7; once fromString has set mUserId to 42, this reads
                // back 7.
                if (mDefaultEHRID == -1) {//尝试读取该用户上次记录
                    mDefaultEHRID = mPreferences.getInt(accountInfoKey(mUserId), -1);
                }

                // One batch writes the whole session. commit() is synchronous, so the data is on
                // disk before the broadcast below is sent. Level and gold are written as 0, not as
                // the in-memory values.
                mPreferences.edit()
                        .putString(DISPLAY_NAME_KEY, mDisplayName)
                        .putString(IMAGE_KEY, getPortraitUrl())
                        .putString(NAME_KEY, getUsername())
                        .putString(PASS_KEY, getPassword())
                        .putBoolean(IS_LOGGEDIN_KEY, this.mIsLoggedIn)
                        .putString(NICK_KEY, getNickname())
                        .putInt(ACCOUNT_TYPE_KEY, mAccountType)
                        .putBoolean(HAS_BIND_PHONE_KEY, mHasBindPhone)
                        .putString(VIP_STATUS, mVipStatus)
                        .putString(VIP_TYPE, mVipType)
                        .putBoolean(HAS_FREE_KEY, mHasFree)
                        .putBoolean(SHOW_WEARABLE_EQUIP, mShowWearableEquip)
                        .putInt(DEFAULT_EHR_ID, mDefaultEHRID)
                        .putInt(USER_ID_KEY, mUserId)
                        .putString(OPEN_ID_KEY, mOpenId)
                        .putBoolean(RELOGIN_KEY, mIsUserSwitched)
                        .putInt(LEVEL, 0)
                        .putInt(GOLDS, 0)
                        .commit();

                // Runs after the snapshot so the WebView receives the cookies stored for the new
                // session.
                syncWapCookie();
            } else { // Log out
                // Clears the in-memory fields. Setting mIsUserSwitched to true marks the next
                // login as a change of user. setPortraitUrl and setPassword each commit on their
                // own before the batch below rewrites the same keys.
                mDisplayName = "";
                setPortraitUrl("");
                setUsername("");
                setPassword("");
                setNickname("");
                mVipStatus = "not_vip";
                mVipType = "alipay";
                mHasFree = false;
                mHasBindPhone = false;
                mShowWearableEquip = false;
                mIsUserSwitched = true;

                // accountInfoKey(mUserId) still sees the outgoing id here, so the card is saved
                // under member_<that id>. The Jf credentials and the bind phone are cleared only
                // on disk; the Jf fields keep their values in memory.
                mPreferences.edit()
                        .putString(DISPLAY_NAME_KEY, "")
                        .putString(IMAGE_KEY, "")
                        .putString(NAME_KEY, "")
                        .putString(PASS_KEY, "")
                        .putString(NICK_KEY, "")
                        .putBoolean(IS_LOGGEDIN_KEY, this.mIsLoggedIn)
                        .putInt(ACCOUNT_TYPE_KEY, 0)
                        .putBoolean(HAS_BIND_PHONE_KEY, mHasBindPhone)
                        .putString(BIND_PHONE_KEY, "")
                        .putString(VIP_STATUS, mVipStatus)
                        .putString(VIP_TYPE, mVipType)
                        .putBoolean(HAS_FREE_KEY, mHasFree)
                        .putBoolean(SHOW_WEARABLE_EQUIP, mShowWearableEquip)
                        .putInt(DEFAULT_EHR_ID, -1)
                        .putInt(USER_ID_KEY, 0)
                        .putString(OPEN_ID_KEY, "")
                        .putInt(accountInfoKey(mUserId), mDefaultEHRID)
                        .putBoolean(RELOGIN_KEY, mIsUserSwitched)
                        .putString(JF_USER_NAME, "")
                        .putString(JF_PASSWD, "")
                        .commit();

                // The reset must come after the batch above; otherwise the card would be stored
                // under "member_0".
                mUserId = 0;
                mDefaultEHRID = -1;
            }

            // Sent for both directions, and only after fields and preferences are updated, so a
            // receiver that calls getUser sees the new state.
            LocalBroadcastManager.getInstance(mContext).
                    sendBroadcast(new Intent("login_changed"));
        }
    }

    /**
     * 获取 {@link SharedPreferences#getInt(String, int)} 所需key
     */
    private static String accountInfoKey(int uid) {
        // Builds the per-user preference key, for example uid 42 gives "member_42".
        return String.format("member_%d", uid);
    }

    @Override
    public final void setPassword(String pass) {
        // The base class stores the value, and the value read back through getPassword is then
        // persisted.
        super.setPassword(pass);
        mPreferences.edit().putString(PASS_KEY, getPassword()).commit();
    }

    @Override
    public final void setAccountType(int accountType) {
        // Memory only. The login snapshot persists it and logout writes 0 to disk, but the
        // in-memory value is never reset here, which logout() relies on.
        mAccountType = accountType;
    }

    @Override
    public final int getAccountType() {
        return mAccountType;
    }

    @Override
    public final String getNickname() {
        // Returns the display name, not whatever setNickname stored; a null or empty display name
        // gives "".
        return !TextUtils.isEmpty(mDisplayName) ? mDisplayName : "";
    }

    public final boolean isHasBindPhone() {
        return mHasBindPhone;
    }

    public final void setHasBindPhone(boolean hasBindPhone) {
        this.mHasBindPhone = hasBindPhone;
        mPreferences.edit().putBoolean(HAS_BIND_PHONE_KEY, mHasBindPhone).commit();
    }

    /**
     * 获得绑定手机号
     *
     * @return 绑定手机号，未绑定返回""
     */
    public final String getBindPhone() {
        // Not cached in a field: it is read from preferences on every call and is "" when unbound
        // or after logout.
        return mPreferences.getString(BIND_PHONE_KEY, "");
    }

    /**
     * 设置绑定手机号
     *
     * @param phone 手机号码，为空表示没有
     */
    public final void setBindPhone(String phone) {
        // Null or empty becomes ""; anything else is trimmed, so "  abc " is stored as "abc".
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        } else {
            phone = phone.trim();
        }
        mPreferences.edit().putString(BIND_PHONE_KEY, phone).commit();
    }

    public final boolean isHasFree() {
        return mHasFree;
    }

    public final void setHasFree(boolean hasFree) {
        // Memory only; the value reaches disk at the next login snapshot.
        this.mHasFree = hasFree;
    }

    public final void setVipStatus(String vipStatus) {
        this.mVipStatus = vipStatus;
        mPreferences.edit().putString(VIP_STATUS, mVipStatus).commit();
    }

    public final void setVipType(String vipType) {
        this.mVipType = vipType;
        mPreferences.edit().putString(VIP_TYPE, mVipType).commit();
    }

    public final String getDisplayName() {
        return mDisplayName;
    }

    public final void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        mPreferences.edit().putString(DISPLAY_NAME_KEY, mDisplayName).commit();
    }

    public final boolean isUserSwitched() {
        return mIsUserSwitched;
    }

    public final void setUserSwitched(boolean userSwitched) {
        this.mIsUserSwitched = userSwitched;
        mPreferences.edit().putBoolean(RELOGIN_KEY, mIsUserSwitched).commit();
    }

    @Override
    public final void setPortraitUrl(String portraitUrl) {
        super.setPortraitUrl(portraitUrl);
        mPreferences.edit().putString(IMAGE_KEY, portraitUrl).commit();
    }

    public final int getUserId() {
        return mUserId;
    }

    public final String getOpenId() {
        return mOpenId;
    }

    public final void setOpenId(String id) {
        mOpenId = id;
        mPreferences.edit().putString(OPEN_ID_KEY, mOpenId).commit();
    }

    /**
     * 退出登录
     */
	public final void logout() {
        // Clears the session and broadcasts first. mAccountType is left untouched by the logout
        // path, so the check below still sees the type used for this login.
        setIsLoggedIn(false);

        // 通知更新
        RefreshUtils.setRefresh(RefreshUtils.RefreshType.PATIENT_PROFILE_LIST);

        // 七鱼退出登录
        Unicorn.setUserInfo(null);

        //qq退出
        if (getAccountType() == 2) {
            // Account type 2 triggers the Tencent SDK logout, using the app key looked up from
            // AppResources.
            Tencent.createInstance(mContext.getString(AppResources.StringIds.QQ_KEY), mContext).logout(mContext);
        }
	}

    /**
     * 清除cookie
     */
    public static void clearCookie() {
        // Empties both cookie stores, the WebView one and the java.net default handler. The cast
        // requires CookieHandler.getDefault() to have been set to a java.net.CookieManager.
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.removeAllCookie();

        java.net.CookieManager manager = (java.net.CookieManager) CookieHandler.getDefault();
        manager.getCookieStore().removeAll();
    }

    /**
     * 同步Cookie
     */
    protected final void syncWapCookie() {
        // A host string that is not a valid URI prints the stack trace and returns without
        // touching any cookies.
        URI uri = null;
        try {
            uri = new URI(HostConfig.getInstance(mContext).onlineHost());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        CookieLoader loader = new CookieLoader(mContext);
        // CookieLoader returns the cookies stored for the online host; these are the only cookies
        // copied.
        List<HttpCookie> list = loader.get(uri);

        // Collected cookies
        String cookieString = TextUtils.join(";", list);
        if (!TextUtils.isEmpty(cookieString)) {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            // The same joined string is set for the online host, the main host and every possible
            // host, so pages on any of them see the session.
            manager.setCookie(HostConfig.getInstance(mContext.getApplicationContext()).onlineHost(), cookieString);
            manager.setCookie(HostConfig.getInstance(mContext.getApplicationContext()).mainHost(), cookieString);
            for (int i = 0; i < HostConfig.getPossibleHosts().length; ++i) {
                manager.setCookie(HostConfig.getPossibleHosts()[i], cookieString);
            }

            // getInstance can return null here, so sync is called only when a manager exists.
            CookieSyncManager sync = CookieSyncManager.getInstance();
            if (sync != null) {
                sync.sync();
            }
        }
    }

    /**
     * Write-through; the login snapshot and logout also write this key.
     */
    public final void setShowWearableEquip(boolean showWearableEquip) {
        this.mShowWearableEquip = showWearableEquip;
        mPreferences.edit().putBoolean(SHOW_WEARABLE_EQUIP, mShowWearableEquip).commit();
    }
    
    public final int getLevel() {
        return this.mLevel;
    }
    
    /**
     * setLevel and setGolds change only memory; the constructor loads the stored values, and login
     * overwrites them on disk with 0.
     */
    public final void setLevel(int level) {
        this.mLevel =level;
    }
    
    public final int getGolds() {
    	return this.mGolds;
    }
    
    public final void setGolds(int golds) {
    	this.mGolds = golds;
    }
    
    /**
     * 同步VIP信息
     *
     * @param vip VIP信息
     */
    public final void setVipInfo(MyVipInfo vip) {
        // vip must be non-null. Each setter commits on its own, so this makes four separate
        // preference writes.
        setVipStatus(vip.getVipStatus());
        setVipType(vip.getVipType());
        setShowWearableEquip(vip.isWearBinding());
        setBindPhone(vip.getBindPhone());
        vip.getBindPhone();
    }

    /**
     * 设置 Push clientID
     */
    public final void setPushCLientID(String clientID){
        // Write-through; the constructor reloads it, using "" when absent.
        this.mPushClientID = clientID;
        mPreferences.edit().putString(PUSH_CLIENT_ID, mPushClientID).commit();
    }

    /**
     * 获取 Push clientID
     */
    public final String getPushCLientID(){
        return this.mPushClientID;
    }

    /**
     * 设置 VersionName
     */
    public final void setVersionName(String versionName) {
        // Write-through; the constructor reloads it, using "" when absent.
        this.mVersionName = versionName;
        mPreferences.edit().putString(VERSION_NAME, mVersionName).commit();
    }

    /**
     * 获取 VersionName
     */
    public final String getVersionName() {
        return this.mVersionName;
    }

    /**
     * 设置用户签约状态，为 null 时保持不变
     * to_bind_card 无可用就医卡
     * to_select_doctor 待选择签约医生
     * to_create_archive 还要再创建个人档案
     * to_create_record  还要再完成个人档案里的个人信息
     * vip 已经成为正式用户
     * vip_expired 已经成为正式用户但过期
     */
    public final void setServiceStatus(String pmdServiceStatus) {
        // A null argument keeps the current status. The new value is held in memory only, and the
        // constructor reads it from PMD_SERVICE_STATUS with "to_bind_card" as the default.
        if (pmdServiceStatus != null) {
            mPersonalServiceStatus = pmdServiceStatus;
        }
    }

    /**
     * 判断用户签约状态
     */
    public final boolean isFamilyDocBindCard() {
        // Each family-doctor check compares against one status string; an unlisted value makes all
        // of them false.
        return mPersonalServiceStatus.equals("to_bind_card");
    }

    public final boolean isFamilyDocSelectorDoc() {
        return mPersonalServiceStatus.equals("to_select_doctor");
    }

    public final boolean isFamilyDocVip() {
        return mPersonalServiceStatus.equals("vip");
    }

    public final boolean isFamilyDocVipExpired() {
        return mPersonalServiceStatus.equals("vip_expired");
    }

    public final boolean isFamilyDocPersonalRecordToCreate() {
        return mPersonalServiceStatus.equals("to_create_record");
    }

    public final boolean isFamilyDocPersonalArchiveToCreate() {
        return mPersonalServiceStatus.equals("to_create_archive");
    }

    @Override
	public final ParseResult fromString(String jsonStr) {
        try {
            // A reply without "success" counts as success. When "success" is false, no field
            // changes.
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);

            /**
             * 设置头像URL
             * 设置登录昵称
             * QQ Openid
             * QQ登录用户昵称
             * 是否存在绑定手机号
             */
            if (json.optBoolean("success", true)) {
				// The portrait URL commits at once. The display name, open id, bind flag and
				// wearable flag reach disk only through setIsLoggedIn(true) below.
				setPortraitUrl(json.optString("image"));
				this.mDisplayName = json.optString("display_name");
                this.mOpenId = json.optString("open_id");
				setNickname(json.optString("user_name", ""));
                this.mHasBindPhone = json.optBoolean("has_bind_phone");

                // vip_info is optional. When present, its values go through the write-through
                // setters, which also store the bind phone.
                JSONObject vipJson = json.optJSONObject("vip_info");
                if( vipJson != null)
                    setVipInfo((MyVipInfo)(new MyVipInfo()).fromJSONObject(vipJson));
                this.mShowWearableEquip = json.optBoolean("show_wearable_equip", false);

                // 如果存在则记录签约状态
                if(json.has("personal_service_status")) {
                    // 家庭医生签约状态
                    mPersonalServiceStatus = json.getString("personal_service_status");
                }

                // 返回用户ID
                if (json.has(USER_ID_KEY)) {
                    // Kept unchanged when the key is absent; optInt gives 0 for a value that is
                    // not numeric.
                    mUserId = json.optInt(USER_ID_KEY);
                }

                // 更替版本
                String newVersion = json.optString("new_version", "1.0.0");
                String newUpdateDate = json.optString("new_updateds", "");
                String newUrl = json.optString("new_url", "");

                // 设置是否更新
                AppVersionManager.getInstance(mContext).setNewVersion(newVersion, newUpdateDate, newUrl);

                // Called last so that the snapshot, the per-user card lookup and the broadcast all
                // use the fields parsed above.
                setIsLoggedIn(true);
            }
        } catch (JSONException ignored) {
        }
        // A JSONException from parsing or getString is swallowed; fields set before it keep their
        // new values, and the object is still returned as the result.
        return this;
	}
}
