/*
 * Validates analytics events and forwards them to StatManager. A lazily created singleton
 * initializes StatManager once with the online host, a test or online key chosen by a boolean
 * resource, and the device id. Each addEvent form builds a segmentation map and runs isLegal on
 * it. The name and keys must match the identifier pattern, keys must use single-byte characters,
 * and no key may be a reserved name. Illegal events throw in debug builds and are dropped
 * otherwise. Exceptions from recording are swallowed.
 */
package me.garsavio.model.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.model.AppResources;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.stat.StatManager;

public final class EventLogger {
    private static EventLogger sCountlyInstance;
    /**
     * These are reserved segmentation keys. An event that uses any of them as a key, matched
     * exactly and case-sensitively, is rejected. The event name is not compared against this list.
     */
    private static final String[] SYSTEM_PROPERTIES = {
            "date",
            "datetime",
            "distinct_id",
            "event",
            "events",
            "first_id",
            "id",
            "original_id",
            "properties",
            "second_id",
            "time",
            "user_id",
            "users",
    };

    private Context mContext;

    private static ArrayList<String> sys_properties = new ArrayList<String>();

    static  {
        Collections.addAll(sys_properties, SYSTEM_PROPERTIES);
    }

    private EventLogger(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity.
        mContext = context.getApplicationContext();
        init();
    }

    public void init() {
        // The on_test resource decides which key string is read. The host comes from onlineHost()
        // in both cases.
        boolean onTest = mContext.getResources().getBoolean(
                AppResources.Bools.on_test);
        String hostName = HostConfig.getInstance(GarsavioApp.getApplicationContext(mContext)).onlineHost();
        String countlySecret = onTest ? mContext.getString(
                AppResources.StringIds.test_countly_secret)
                : mContext.getString(
                        AppResources.StringIds.online_countly_secret);

        StatManager.sharedInstance().init(
                mContext,
                hostName,
                countlySecret,
                DeviceInfo.getInstance(mContext.getApplicationContext()).getDeviceId()
        );

        StatManager.sharedInstance().setStatInfo(HostConfig.getInstance(mContext).getStatInfo());
    }

    /**
     * The method is synchronized so that concurrent first calls build a single instance. The
     * context of the first call is the one kept, and later contexts are ignored.
     */
    public static synchronized EventLogger getInstance(Context context) {
        if (sCountlyInstance == null) {
            sCountlyInstance = new EventLogger(context);
        }
        return sCountlyInstance;
    }

    public void addEvent(String name) {
        addEvent(name, (Map<String, String>) null);
    }

    public void addEvent(String key, Map<String, String> segmentation) {
        // A null or empty name is ignored silently, even in debug builds.
        if (!TextUtils.isEmpty(key)) {
            if (!isLegal(key, segmentation)){
                if (GarsavioApp.DEBUG) {
                    throw new RuntimeException("非法的打点事件:" + key + "  " + segmentation);
                } else {
                    return;
                }
            }

            try {
                StringBuilder msg = new StringBuilder();
                msg.append(key).append("  ").append(segmentation);
                StatManager.sharedInstance().recordEvent(key, segmentation);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Segmentation given as a flat key, value, key, value array; a trailing key without a value is
     * dropped.
     */
    public void addEvent(String key, String[] keyValues) {
        // A null array yields an empty map, so the event is recorded with no segmentation.
        Map<String, String> segmentation = new HashMap<String, String>();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                segmentation.put(keyValues[i], keyValues[i + 1]);
            }
        }
        addEvent(key, segmentation);
    }

    public void addEvent(String key, String k, String v) {
        // k and v go into a one-entry map. For example, ("share", "channel", "mail") records share
        // with {channel=mail}.
        Map<String, String> segmentation = new HashMap<String, String>();
        segmentation.put(k, v);
        addEvent(key, segmentation);
    }

    public void addEvent(String key, Map<String, String> segmentation, int count, double sum) {
        // This form has no empty-name guard, so an empty key fails checkStr and is treated as
        // illegal.
        if (!isLegal(key, segmentation)){
            if (GarsavioApp.DEBUG) {
                throw new RuntimeException("非法的打点事件:" + key + "  " + segmentation);
            } else {
                return;
            }
        }
        try {
            StringBuilder msg = new StringBuilder();
            msg.append(key).append("  ").append(segmentation);
            StatManager.sharedInstance().recordEvent(key, segmentation, count, sum);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the platform default charset encodes s into a different number of bytes
     * than it has chars, which means some character needs more than one byte. For example, "abc"
     * gives 3 and 3, so the result is false. A null string gives false.
     */
    public boolean stringContainsChinese(String s) {
        if (s != null) {
            if (s.getBytes().length != s.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the keys are examined; values may hold any characters.
     */
    public boolean mapContainsChinese(Map<String, String> map){
        if (map != null && map.size() != 0) {
            for(String key : map.keySet()){
                if (stringContainsChinese(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The checks short-circuit in this order: pattern, multi-byte characters, then reserved keys.
     */
    private boolean isLegal(String key, Map<String, String> segmentation){
        return isStrMatch(key, segmentation)
                && isStrNoChinese(key, segmentation)
                && isStrNoSystem(segmentation);
    }

    private boolean isStrMatch(String event_str, Map<String, String> segmentation){
        // With segmentation, every key and then the event name must match. Without it, only the
        // name is checked.
        if (segmentation != null && segmentation.size() != 0){
            return checkStrs(segmentation.keySet()) && checkStr(event_str);
        } else {
            return checkStr(event_str);
        }
    }

    /**
     * 打点事件名或属性名只能以字母、下划线或$开头，后面可接字母、数字、下划线或$，总长度为1到255
     * @param str 打点事件名或属性名
     * @return 是否符合要求
     */
    private boolean checkStr(String str) {
        // matches() needs the whole string to fit. "open_page" passes, and "2page" fails on its
        // leading digit. "" fails because it has no first character, and a 256-character string
        // exceeds the limit of 1 + 254 characters.
        Pattern pattern = Pattern.compile("^[A-Za-z_$][A-Za-z0-9_$]{0,254}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    private boolean checkStrs(Set<String> keys){
        for (String s : keys){
            if (!checkStr(s)){
                return false;
            }
        }
        return true;
    }

    private boolean isStrNoChinese(String event_str, Map<String, String> segmentation){
        return !( stringContainsChinese(event_str) || mapContainsChinese(segmentation));
    }

    private boolean isStrNoSystem(Map<String, String> segmentation){
        if (segmentation != null && segmentation.size() != 0){
            for(String key : segmentation.keySet()){
                if (sys_properties.contains(key)) {
                    return false;
                }
            }
        }
        return  true;
    }
}
