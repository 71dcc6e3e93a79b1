/*
 * Loads a native library and offers two Java helpers around it. startDetect passes the package
 * name, the caller's key and value, and on API 17+ the current user's serial number to a native
 * method. getCYId keeps an ID in both the default SharedPreferences and a caller-given file,
 * copying whichever side has a value to the other side, with the file taking precedence.
 */
package me.garsavio.chunyutool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CYNativeTool {

    private static final String TAG = "DETECT";

    /**
     * Preference key under which getCYId stores the ID.
     */
    private static final String KEY = "me.garsavio.chunyuuuid.CYNativeTool.KEY";

    static {
        // Runs on first use of the class; every native method here depends on this library being
        // loaded.
        System.loadLibrary("cytool");
    }

    /**
     * 启动检测，API 17 及以上附带当前用户的序列号
     */
    public static int startDetect(Context context, String key, String value) {
        // UserManager serial numbers and Process.myUserHandle need API 17, so older devices pass a
        // null serial.
        if (Build.VERSION.SDK_INT < 17) {
            return startDetect(context.getPackageName(), key, value, null);
        } else {
            String serial = getUserSerial(context);
            return startDetect(context.getPackageName(), key, value, serial);
        }
    }

    /**
     * 获取 Id
     * 偏好设置与指定文件互为备份，文件中的值优先
     *
     * @param newPath 备份文件路径
     */
    public static String getCYId(Context context, String newPath) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String oldId = "";
        String newIdValue = "";
        // A missing key leaves oldId as the empty string.
        if (preferences.contains(KEY)) {
            oldId = preferences.getString(KEY, "");
        }
        File newFile = new File(newPath);
        // A missing or unreadable file throws here and leaves newIdValue empty.
        try {
            DataInputStream open = new DataInputStream(new FileInputStream(newFile));
            newIdValue = open.readUTF();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String value;
        // Example: prefs "A" and file empty → "A" is written to the file and returned; prefs "A"
        // and file "B" → prefs becomes "B" and "B" is returned; both empty → null.
        if (TextUtils.isEmpty(oldId) && TextUtils.isEmpty(newIdValue)) {
            value = null;
        } else if (TextUtils.isEmpty(newIdValue)) {
            try {
                DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(newFile));
                // Written with writeUTF, so the file matches the format read back with readUTF.
                outputStream.writeUTF(oldId);
                outputStream.close();
            } catch (Exception e) {
            }
            value = oldId;
        } else {
            // commit() writes synchronously, so the preference is stored before the method
            // returns.
            preferences.edit().putString(KEY, newIdValue).commit();
            value = newIdValue;
        }
        return value;
    }

    private static String getUserSerial(Context context) {
        String userSerial = null;
        try {
            UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (um != null) {
                // Turns the long serial into its decimal string; stays null when the service is
                // missing or the call throws.
                userSerial = "" + um.getSerialNumberForUser(android.os.Process.myUserHandle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userSerial;
    }

    /**
     * The userSerial argument is null below API 17 or when the serial lookup fails.
     */
    private static native int startDetect(String packageName, String key, String value, String userSerial);

    public static native String encode(String[] properties);

    public static native String jniGetCYId(String local, String deviceId, String packageName, String ssid, String meid, String imsi, String mac, String detectCode);
}
