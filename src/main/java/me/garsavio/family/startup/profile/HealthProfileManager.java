/*
 * Keeps the user's health personal detail as a single shared cached data manager. Local copies are
 * stored as JSON under a per-user file name. Remote loads fetch the detail endpoint and hand the
 * reply to PersonalDetailLoadListener, which saves it locally.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class HealthProfileManager extends CachedDataManager<HealthPersonalDetail> {
    /**
     * The single shared instance, created lazily under the class lock.
     */
    private static HealthProfileManager mHealthPersonalManager;
    public static String mUserId;

    public static synchronized HealthProfileManager getInstance(Context context) {
        if (mHealthPersonalManager == null) {
            mHealthPersonalManager = new HealthProfileManager();
        }
        // The user id is refreshed on every call, so the cache file name follows whichever account
        // getInstance last saw; for user id 42 the file is HealthPersonalManager_42.
        mUserId = Integer.toString(UserAccount.getUser(context.getApplicationContext()).getUserId());
        return mHealthPersonalManager;
    }

    private HealthProfileManager() {
    }

    public final boolean isRecordPrepared() {
        HealthPersonalDetail data = getLocalData();
        // Returns false when nothing is cached yet, and otherwise defers to the cached detail.
        return data != null && data.isRecordPrepared();
    }

    @Override
    protected final HealthPersonalDetail localDataFromString(String json) {
        return (HealthPersonalDetail) new HealthPersonalDetail().fromJSONString(json);
    }

    @Override
    protected final String localDataToString(HealthPersonalDetail healthPersonalDetail) {
        return healthPersonalDetail.toString();
    }

    @Override
    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener) {
        getScheduler(context).sendOperation(new GenericJsonOperation("/ehr/personal_record/detail/my/", HealthPersonalDetail.class, new PersonalDetailLoadListener(this, listener)));
    }

    @Override
    protected final String getDataFileName() {
        return "HealthPersonalManager_" + mUserId;
    }
}
