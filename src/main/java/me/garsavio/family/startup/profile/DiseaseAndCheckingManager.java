/*
 * Caches the disease and check choices per user. getRemoteData fetches them from the choices
 * endpoint; the cached copy is written as the item's string form and read back through
 * fromJSONString.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class DiseaseAndCheckingManager extends CachedDataManager<DiseaseAndCheckingItem> {

    /**
     * Static, so every instance shares it; getRemoteData sets it and getDataFileName reads it.
     */
    private static String mUserId;

    @Override
    protected final DiseaseAndCheckingItem localDataFromString(String response) {
        return (DiseaseAndCheckingItem) new DiseaseAndCheckingItem().fromJSONString(response);
    }

    @Override
    protected final String localDataToString(DiseaseAndCheckingItem data) {
        return data.toString();
    }

    @Override
    public final void getRemoteData(Context context, RemoteDataListener callback) {
        mUserId = Integer.toString(UserAccount.getUser(context.getApplicationContext()).getUserId());
        this.getScheduler(context).sendOperation(new GenericJsonOperation("/ehr/medical_history/get_choices/",
                DiseaseAndCheckingItem.class, new DiseaseAndCheckingCallback(this, callback)));
    }

    @Override
    protected final String getDataFileName() {
        // Before any fetch has set mUserId, it is null and the name ends in "null".
        return "DiseaseAndCheckingItemManager_" + mUserId;
    }
}
