/*
 * Remote-data listener for VipPrivilegeActivity. It dismisses the progress dialog whether or not
 * data arrived. When data is present, it passes the UserVipInfo canUpgrade flag to the action
 * bar's showNaviBtn.
 */
package me.garsavio.family.vip;

import me.garsavio.model.datamanager.CachedDataManager;

final class RemoteVipDataCallback implements CachedDataManager.RemoteDataListener {
	
    final VipPrivilegeActivity activity;

    RemoteVipDataCallback(final VipPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception exception) {
        activity.dismissProgressDialog();

        if (data != null) {
            // The data is cast to UserVipInfo, so any other type throws ClassCastException.
            activity.getCYSupportActionBar().showNaviBtn(((UserVipInfo) data).canUpgrade);
        }
    }
}
