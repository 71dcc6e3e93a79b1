package me.garsavio.askdoc.DoctorService.DownloadApps;

import me.garsavio.model.DataModel;

final class AppListLoadListener implements DataModel.ModelStatusListener {
    final GoldModuleDownloadAppsFragment mFragment;

    AppListLoadListener(GoldModuleDownloadAppsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override // me.garsavio.model.DataModel.ModelStatusListener
    public final void onModelStatusChanged(DataModel modelResult, int status, Exception e) {
        // STATUS_ERROR swaps the loading view for an error message; STATUS_LOADED hides it, merges the
        // loaded list and redraws. Other statuses are ignored.
        if (status == DataModel.STATUS_ERROR) {
            this.mFragment.getLoadingFragment().showError(this.mFragment.getString(me.garsavio.askdoc.R.string.searchresult_fail_content),
                    me.garsavio.askdoc.R.drawable.icon_load_error);
        } else if (status == DataModel.STATUS_LOADED) {
            this.mFragment.getLoadingFragment().hide();
            this.mFragment.mergeData((AppList) modelResult.getData());
            this.mFragment.updateViews();
        }
    }
}
