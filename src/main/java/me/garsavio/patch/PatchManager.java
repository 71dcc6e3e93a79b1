package me.garsavio.patch;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.hotfix.storage.PatchPrefs;
import me.garsavio.hotfix.update.HotfixLoader;
import me.garsavio.model.app.AppVersion;

/**
 * Keeps track of the code patches the server offers for this app version: it asks the server for
 * the patch after the one in use and records a newer one as pending, and forgets patches made for
 * another app version. Loading patch code is left to the patch runtime; this build has none, so a
 * pending patch stays pending.
 */
public final class PatchManager {

    private static PatchManager sInstance;

    private final Context mContext;

    private PatchManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized PatchManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PatchManager(context);
        }
        return sInstance;
    }

    /**
     * A patch applied under another app version does not fit this one.
     */
    public void init() {
        String patchedVersion = PatchPrefs.getAppVersion(this.mContext);
        if (!TextUtils.isEmpty(patchedVersion) && !patchedVersion.equals(AppVersion.getShortAppVersion())) {
            PatchPrefs.updateFixPatchData(this.mContext, 0);
        }
    }

    public void checkFixPatchVersion() {
        HotfixLoader loader = new HotfixLoader(this.mContext, PatchPrefs.getCurrentVersion(this.mContext));
        loader.setOnModelStatusChangedListener(new PatchCheckListener(this));
        loader.loadData();
    }

    final Context getContext() {
        return this.mContext;
    }
}
