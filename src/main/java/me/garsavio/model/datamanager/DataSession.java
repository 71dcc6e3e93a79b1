/*
 * Keeps the app's PIN lock state in static fields: the saved PIN, cached from a private
 * preferences file, plus leave and return timestamps and flags. Callers record leaving and
 * returning through deactivate and activate. needCheckPinCode then asks for a PIN when one exists,
 * no return-to-home is pending, and either the time between the last leave and the last return
 * exceeded one minute or a forced check is still on. A correct checkPinCode clears the forced
 * check.
 */
package me.garsavio.model.datamanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class DataSession {
    /**
     * Starts true, so a check is forced until a correct PIN has been entered.
     */
    private static boolean forceCheckPin = true;

    private static boolean returnToHome = false;

    public static void setNeedReturnToHome(boolean flag) {
        returnToHome = flag;
    }

    public static boolean needReturnToHome() {
        return returnToHome;
    }

    private static final String PREF_NAME = "pinCode";

    /**
     * Stamps both times back to back, so their difference is near zero and the one-minute rule
     * cannot fire; a pending forced check still applies.
     */
    public static void skipOnce() {
        deactivate();
        activate();
    }

    public static void enableForceCheckPin() {
        forceCheckPin = true;
    }

    public static void disableForceCheckPin() {
        forceCheckPin = false;
    }

    private static final String tag = "PinCodeManager";
    private static String pinCode = null;

    private static SharedPreferences preference;

    public static boolean isPinCodeEnabled(Context context) {
        // Preferences and PIN are read only on the first call; later changes arrive through
        // setPinCode, which updates the cached field directly.
        if (null == preference) {
            preference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            pinCode = preference.getString(PREF_NAME, "");
        }
        return !TextUtils.isEmpty(pinCode);
    }

    /**
     * 设置PIN码
     *
     * @param _pinCode 空值为取消PIN码
     */
    public static void setPinCode(Context context, String _pinCode) {
        if (_pinCode == null) {
            pinCode = "";
        } else {
            pinCode = _pinCode;
        }

        if (null == preference) {
            preference = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // commit writes synchronously, so the PIN is stored before the method returns.
        preference.edit().putString(PREF_NAME, pinCode).commit();

        triggered = false;
    }

    private static boolean triggered = true;

    /**
     * 判定是否需要检验PIN码
     * 1. 需要强制进行校验
     * 2. 两次操作间隔超过了1分钟
     * */
    public static boolean needCheckPinCode(Context context) {
        if (!isPinCodeEnabled(context)) {
            return false;
        }

        if (returnToHome) {
            return false;
        }

        // Example: leaving at t=0 and returning at t=90000 ms gives 90000 > 60000, so a check is
        // required; returning at t=30000 requires one only while forceCheckPin is set.
        if (lastActivateTime - lastDeactivateTime > 1000 * 60) { // 两次检测之间大于了1分钟
            triggered = true;
        } else if (forceCheckPin) {
            triggered = true;
        } else {
            triggered = false;
        }

        return triggered;
    }

    private static long lastActivateTime = 0;
    private static long lastDeactivateTime = 0;

    /**
     * 激活程序
     * */
    public static void activate() {
        lastActivateTime = System.currentTimeMillis();
    }

    /**
     * 离开程序的时候，调用
     * */
    public static void deactivate() {
        lastDeactivateTime = System.currentTimeMillis();
    }

    public static boolean checkPinCode(String pinCode) {
        boolean passed = false;
        // An empty entry never passes, even when no PIN is stored.
        if (!TextUtils.isEmpty(pinCode) && pinCode.equals(DataSession.pinCode)) {
            passed = true;

            triggered = false;
            forceCheckPin = false;
        }
        return passed;
    }

    public static void checkedPinCode() {
        triggered = false;
    }

}
