package me.garsavio.cyutil.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.UUID;

/**
 * Ids of this installation and device, its network type and the screen size the launcher
 * activity measured.
 */
public final class DeviceInfo {
    /**
     * Renaming the file or key loses the stored id, and a new random one is made.
     */
    private static final String PREF_NAME = "me.garsavio.cyutil.os.DeviceInfo";
    private static final String KEY_DEVICE_ID = "device_id";
    // Android id that many devices of one old Android release share; it tells devices apart badly.
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private static DeviceInfo sInstance;

    private final Context mContext;
    private String mDeviceId;
    private String mMacAddress;
    private String mInstallTime;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mScreenDensity;

    private DeviceInfo(Context context) {
        // Some contexts return no application context; the given context is kept then.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context wins; later contexts are ignored.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceInfo(context);
        }
        return sInstance;
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Reads the ids once, so later calls do not touch the disk.
     */
    public void lazyInit() {
        // Call off the main thread if the first disk read there is unwanted.
        getDeviceId();
        getMacAddress();
        getInstallTime();
    }

    /**
     * The Android id, or (when the device has none that tells it apart) a random id kept for this
     * installation.
     */
    public synchronized String getDeviceId() {
        if (mDeviceId == null) {
            String androidId = getSecureId();
            // An empty id or the shared one falls back to a stored random id.
            if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
                mDeviceId = androidId;
            } else {
                SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                String stored = prefs.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(stored)) {
                    // 32 hex characters: the 36-character UUID without its four dashes.
                    stored = UUID.randomUUID().toString().replace("-", "");
                    // apply writes in the background; mDeviceId is set right away, so this process
                    // sees the same id meanwhile. Clearing app data gives a new id.
                    prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
                }
                mDeviceId = stored;
            }
        }
        return mDeviceId;
    }

    public String getSecureId() {
        // From Android 8 on, this id differs per signing key and per user.
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The Wi-Fi MAC address; "" when unknown.
     */
    public synchronized String getMacAddress() {
        // Cached even when "", so a failed read is not retried.
        if (mMacAddress == null) {
            String mac = null;
            try {
                WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                // Recent Android versions return a fixed placeholder here instead of the real
                // address.
                mac = info == null ? null : info.getMacAddress();
            } catch (SecurityException e) {
                // no permission to read it
            }
            mMacAddress = mac == null ? "" : mac;
        }
        return mMacAddress;
    }

    /**
     * When the app was first installed, in milliseconds since 1970, as text; "" when unknown.
     */
    public synchronized String getInstallTime() {
        // Cached after the first read, including "".
        if (mInstallTime == null) {
            try {
                mInstallTime = String.valueOf(mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), 0).firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                mInstallTime = "";
            }
        }
        return mInstallTime;
    }

    /**
     * "wifi", "2g", "3g", "4g", "mobile" (another mobile network) or "none".
     */
    public String getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one not connected yet, counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // A network that is neither Wi-Fi nor mobile, such as Ethernet, also reports "mobile".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Subtypes not listed, including newer ones than LTE, report "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    /**
     * Height comes first in the arguments.
     */
    public void setScreenResolution(int height, int width) {
        mScreenHeight = height;
        mScreenWidth = width;
    }

    /**
     * Zero or less counts as unset, so getScreenDensity falls back to the display's.
     */
    public void setScreenDensity(float density) {
        mScreenDensity = density;
    }

    /**
     * The measured width, or the display's width before the launcher measured it.
     */
    public int getScreenWidth() {
        // Zero means not yet set.
        return mScreenWidth > 0 ? mScreenWidth : metrics().widthPixels;
    }

    public float getScreenDensity() {
        return mScreenDensity > 0 ? mScreenDensity : metrics().density;
    }

    /**
     * Widens the view's touch area by the given pixels on each side, once it is laid out.
     */
    public void expandViewTouchDelegate(View view, int top, int bottom, int left, int right) {
        if (view != null) {
            // Posting queues the work until the view is attached and runs it on the UI thread.
            view.post(new TouchAreaExpander(view, top, bottom, left, right));
        }
    }

    private DisplayMetrics metrics() {
        return mContext.getResources().getDisplayMetrics();
    }
}
