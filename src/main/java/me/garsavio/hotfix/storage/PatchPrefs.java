package me.garsavio.hotfix.storage;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.hotfix.update.HotfixResponse;
import me.garsavio.model.app.AppVersion;

/**
 * All keys live in one private preferences file. Every write uses commit(), which writes
 * synchronously on the calling thread.
 */
public final class PatchPrefs {
    
    /**
     * The patch pref file name.
     */
    public static final String PREF_NAME = "me.garsavio.hotfix.pref.FixPatchPref";
    /**
     * Update version key.
     */
    public static final String KEY_UPDATE_VERSION = "KEY_UPDATE_VERSION";
    /**
     * Download id pref key.
     */
    public static final String KEY_DOWNLOAD_ID = "KEY_DOWNLOAD_ID";
    /**
     * Current version pref key.
     */
    public static final String KEY_CURRENT_VERSION = "KEY_CURRENT_VERSION";
    /**
     * App version pref key.
     */
    public static final String KEY_APP_VERSION = "KEY_APP_VERSION";
    /**
     * The md5 pref key.
     */
    public static final String KEY_FILE_MD5 = "KEY_FILE_MD5";
    /**
     * The pref key for instant update.
     */
    public static final String KEY_INSTANT_UPDATE = "KEY_INSTANT_UPDATE";
    /**
     * The pref key for process restart.
     */
    public static final String KEY_NEED_RESTART = "KEY_NEED_RESTART";
    
    /**
     * Save patch information.
     * 
     * @param context The context.
     * @param fixPatchInfo The patch information.
     */
    public static void saveFixPatchData(Context context, HotfixResponse.PatchInfo fixPatchInfo) {
        // Stores the pending patch: md5, instant flag, target version, download id and restart
        // flag. currentVersion and url are not saved here, so KEY_CURRENT_VERSION keeps its old
        // value.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_FILE_MD5, fixPatchInfo.md5);
        editor.putBoolean(KEY_INSTANT_UPDATE, fixPatchInfo.instantUpdate);
        editor.putInt(KEY_UPDATE_VERSION, fixPatchInfo.updateVersion);
        editor.putLong(KEY_DOWNLOAD_ID, fixPatchInfo.downloadId);
        editor.putBoolean(KEY_NEED_RESTART, fixPatchInfo.needReset);
        editor.commit();
    }
    
    /**
     * Update the pref data.
     * 
     * @param context The context.
     * @param version The patch version.
     */
    public static void updateFixPatchData(Context context, int version) {
        // Marks a patch as applied. The given version becomes current, the app version is
        // recorded, and the pending entries are removed.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_CURRENT_VERSION, version);
        editor.putString(KEY_APP_VERSION, AppVersion.getShortAppVersion());
        // KEY_NEED_RESTART is not among the removed keys and keeps its last saved value.
        editor.remove(KEY_UPDATE_VERSION);
        editor.remove(KEY_DOWNLOAD_ID);
        editor.remove(KEY_FILE_MD5);
        editor.remove(KEY_INSTANT_UPDATE);
        editor.commit();
    }
    
    /**
     * Get fix patch pref data.
     * 
     * @param context The context.
     * @return The fix patch pref data.
     */
    public static HotfixResponse.PatchInfo getFixPatchData(Context context) {
        // Defaults when nothing is stored: downloadId -1, both versions 0, flags false. md5 and
        // url are not read here and stay null; use getFileMD5 for the hash.
        HotfixResponse.PatchInfo fixPatchInfo = new HotfixResponse.PatchInfo();
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        fixPatchInfo.downloadId = prefs.getLong(KEY_DOWNLOAD_ID, -1L);
        fixPatchInfo.currentVersion = prefs.getInt(KEY_CURRENT_VERSION, 0);
        fixPatchInfo.updateVersion = prefs.getInt(KEY_UPDATE_VERSION, 0);
        fixPatchInfo.instantUpdate = prefs.getBoolean(KEY_INSTANT_UPDATE, false);
        fixPatchInfo.needReset = prefs.getBoolean(KEY_NEED_RESTART, false);
        return fixPatchInfo;
    }
    
    /**
     * Set download id into local pref.
     * 
     * @param context The context.
     * @param id The download id of download manager download.
     */
    public static void setDownloadId(Context context, long id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_DOWNLOAD_ID, id);
        editor.commit();
    }
    
    /**
     * Get download id in local pref.
     * 
     * @param context The context.
     * @return The download id of patch.
     */
    public static long getDownloadId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns -1 when no download id has been stored.
        return prefs.getLong(KEY_DOWNLOAD_ID, -1L);
    }

    /**
     * Get update version.
     * 
     * @param context The context.
     * @return The update version.
     */
    public static int getUpdateVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no pending version is stored, including after updateFixPatchData or
        // resetUpdateVersion.
        return prefs.getInt(KEY_UPDATE_VERSION, 0);
    }

    /**
     * Reset update version.
     * 
     * @param context The context.
     */
    public static void resetUpdateVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Only the pending target version is removed. The download id and md5 remain stored.
        prefs.edit().remove(KEY_UPDATE_VERSION).commit();
    }

    /**
     * Get current version in pref.
     * 
     * @param context The context.
     * @return The local patch version.
     */
    public static int getCurrentVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no patch has been recorded as applied.
        return prefs.getInt(KEY_CURRENT_VERSION, 0);
    }
    
    /**
     * Get md5 value of patch.
     * 
     * @param context Context.
     * @return The md5 value of patch.
     */
    public static String getFileMD5(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns an empty string, never null, when no hash is stored.
        return prefs.getString(KEY_FILE_MD5, "");
    }
        
    /**
     * Get current app version.
     * 
     * @param context Context.
     * @return Current app version.
     */
    public static String getAppVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when no patch has been applied through updateFixPatchData.
        return prefs.getString(KEY_APP_VERSION, "");
    }

    /**
     * Clear data.
     * 
     * @param context The context.
     */
    public static void clearFixPatchData(Context context) {
        // Removes every key in this file, including the current and app versions that
        // updateFixPatchData keeps.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

}
