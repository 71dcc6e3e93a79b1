package me.garsavio.model.datamanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import me.garsavio.model.app.AppVersion;

/**
 * Remembers the newest app version the server announced (at login and in the daily request) and
 * whether the user asked to be reminded later.
 */
public final class AppVersionManager {
    private static final String PREF_NAME = "app_version";
    private static final String KEY_NEW_VERSION = "new_version";
    private static final String KEY_NEW_UPDATES = "new_updates";
    private static final String KEY_NEW_URL = "new_url";
    private static final String KEY_LATER_VERSION = "later_version";
    private static final String KEY_LATER_TIME = "later_time";

    /**
     * After "later", the same version is not offered again for a day unless the user asks.
     */
    static final long LATER_INTERVAL = 24L * 60 * 60 * 1000;

    private static AppVersionManager sInstance;

    private final SharedPreferences mPreferences;

    private AppVersionManager(Context context) {
        // The application context keeps this singleton from holding an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppVersionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppVersionManager(context);
        }
        return sInstance;
    }

    public void setNewVersion(String version, String updates, String url) {
        // Nulls are stored as "", so the getters never return null and an empty version means none
        // was announced.
        mPreferences.edit()
                .putString(KEY_NEW_VERSION, version == null ? "" : version)
                .putString(KEY_NEW_UPDATES, updates == null ? "" : updates)
                .putString(KEY_NEW_URL, url == null ? "" : url)
                .apply();
    }

    public String getNewVersion() {
        return mPreferences.getString(KEY_NEW_VERSION, "");
    }

    public String getNewUpdates() {
        return mPreferences.getString(KEY_NEW_UPDATES, "");
    }

    public String getNewUrl() {
        return mPreferences.getString(KEY_NEW_URL, "");
    }

    /**
     * Whether the announced version is newer than this app. Without force, a version the user put
     * off less than a day ago does not count.
     */
    public boolean hasNewVersion(boolean force) {
        String version = getNewVersion();
        // An equal or older version counts as none; e.g. "8.4.4" announced against an installed
        // "8.10.0" compares as -1.
        if (TextUtils.isEmpty(version) || compareVersions(version, AppVersion.getShortAppVersion()) <= 0) {
            return false;
        }
        // Only the exact version put off is held back, so a newer announcement shows at once. The
        // interval is 24*60*60*1000 = 86,400,000 ms.
        if (!force && version.equals(mPreferences.getString(KEY_LATER_VERSION, ""))
                && System.currentTimeMillis() - mPreferences.getLong(KEY_LATER_TIME, 0) < LATER_INTERVAL) {
            return false;
        }
        return true;
    }

    public void updateLater() {
        // Records the version announced now; if none was announced, "" is stored, which never
        // equals a non-empty version.
        mPreferences.edit()
                .putString(KEY_LATER_VERSION, getNewVersion())
                .putLong(KEY_LATER_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * Compares dotted versions part by part as numbers ("8.10.0" is above "8.4.4"); a part that is
     * not a number counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Missing trailing parts count as 0, so "8.4" equals "8.4.0".
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parsePart(pa[i]) : 0;
            int vb = i < pb.length ? parsePart(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            // Trimming accepts " 4"; "", "4a" or a number too large for int all give 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
