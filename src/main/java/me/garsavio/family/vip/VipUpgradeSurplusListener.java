/*
 * Receives the VIP info fetch started in updateView and hands the data, cast to UserVipInfo, to
 * updateSurplusValueView. On failure the data is null, which that method ignores.
 */
package me.garsavio.family.vip;

import me.garsavio.model.datamanager.CachedDataManager;

final class VipUpgradeSurplusListener implements CachedDataManager.RemoteDataListener {
	
    final VipUpgradeActivity activity;

    VipUpgradeSurplusListener(final VipUpgradeActivity activity) {
    	
        this.activity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception exception) {
        this.activity.updateSurplusValueView((UserVipInfo)data);
    }
}
