/*
 * Cached data manager for the user's VIP info, shared through one lazily created instance. It
 * fetches /personal_doctor/vip_info/ as UserVipInfo through the context's scheduler. It stores the
 * data locally as a string under the file name UserVipInfoManager. It also answers whether the
 * cached status is vip_expired.
 */
package me.garsavio.family.vip;

import android.content.Context;

import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class VipDataManager extends CachedDataManager<UserVipInfo> {

    private static VipDataManager sManager = null;

    public static VipDataManager getInstance() {
        if (sManager == null) {
            sManager = new VipDataManager();
        }

        return sManager;
    }

    @Override
    protected final UserVipInfo localDataFromString(String json) {
        return (UserVipInfo) new UserVipInfo().fromJSONString(json);
    }

    @Override
    protected final String localDataToString(UserVipInfo model) {
        // toString is the stored form that localDataFromString parses back with fromJSONString.
        return model.toString();
    }

    @Override
    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener) {

        // VipInfoCallback receives the result and passes the data or the exception on to listener.
        getScheduler(context).sendOperation(
                new GenericJsonOperation("/personal_doctor/vip_info/", 
                		UserVipInfo.class, new VipInfoCallback(this, listener)));
        
    }

    @Override
    protected final String getDataFileName() {
        return "UserVipInfoManager";
    }

    public final boolean isVipExpired() {
        UserVipInfo info = getLocalData();
        // Returns false when nothing is cached; otherwise only the exact status vip_expired gives
        // true.
        return (info != null && info.status.equals("vip_expired"));
    }
}
