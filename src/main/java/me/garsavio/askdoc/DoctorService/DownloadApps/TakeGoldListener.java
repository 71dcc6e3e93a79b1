/*
 * Handles a take-gold result for one item and ignores every status except loaded. On success, the
 * package leaves the not-golded list and the item gets status 1 with gold taken. The item then
 * moves from the fragment's app list to its installed list, and the views are redrawn. On failure,
 * the result's message is shown as a toast, or a fixed fallback text when the message is empty.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.text.TextUtils;

import me.garsavio.model.DataModel;

final class TakeGoldListener implements DataModel.ModelStatusListener {
    final GoldModuleDownloadAppsFragment mFragment;
    final AppList.AppItem mItem;

    TakeGoldListener(GoldModuleDownloadAppsFragment fragment, AppList.AppItem appItem) {
        this.mFragment = fragment;
        this.mItem = appItem;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel modelResult, int status, Exception e) {
        if (status == DataModel.STATUS_LOADED) {
            DownloadAppTakeGoldModel.TakeGoldResult result = (DownloadAppTakeGoldModel.TakeGoldResult) modelResult.getData();
            if (result.mSucc) {
                this.mFragment.mAppManager.removeInstalledNotGoldedApps(this.mFragment.getActivity(), this.mItem.getAppPackageName());
                this.mItem.setAppStatus(1);
                this.mItem.setGoldToken(true);
                this.mFragment.mInstalledApps.add(this.mItem);
                if (this.mFragment.mApps.contains(this.mItem)) {
                    this.mFragment.mApps.remove(this.mItem);
                }
                this.mFragment.updateViews();
                return;
            }
            this.mFragment.showToast(TextUtils.isEmpty(result.mMsg) ? "领取失败" : result.mMsg);
        }
    }
}
