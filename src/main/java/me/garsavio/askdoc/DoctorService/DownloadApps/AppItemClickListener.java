/*
 * Routes a row click by the item's status and ignores items already marked as gold taken. Status 2
 * opens the package, 10 takes gold and 3 installs. Statuses 4 and 5 collapse the row and pause its
 * download. Any other status expands this row, collapses the previously expanded one and starts a
 * download.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

final class AppItemClickListener implements GoldModuleDownloadAppsFragment.OnAppClickListener {
    final GoldModuleDownloadAppsFragment mFragment;

    AppItemClickListener(GoldModuleDownloadAppsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override // me.garsavio.askdoc.DoctorService.DownloadApps.GoldModuleDownloadAppsFragment.OnAppClickListener
    public final void onClickApp(AppList.AppItem item) {
        if (!item.isGoldToken()) {
            if (item.getAppStatus() == 2) {
                this.mFragment.openPackage(item);
            } else if (item.getAppStatus() == 10) {
                this.mFragment.takeGold(item);
            } else if (item.getAppStatus() == 3) {
                this.mFragment.installApp(item);
            } else if (item.getAppStatus() == 4 || item.getAppStatus() == 5) {
                // Each pair of aquireView and updateViews redraws one row, found by package name,
                // from the item's current state.
                item.setExpanded(false);
                this.mFragment.mViewHolder.aquireView(this.mFragment.findViewByPackageName(item.getAppPackageName()));
                this.mFragment.mViewHolder.updateViews(item);
                this.mFragment.pauseDownload(item);
            } else {
                // Only one row is kept expanded, so any currently expanded item is closed and
                // redrawn before this one opens.
                AppList.AppItem expend = this.mFragment.getExpendItem();
                if (expend != null) {
                    expend.setExpanded(false);
                    this.mFragment.mViewHolder.aquireView(this.mFragment.findViewByPackageName(expend.getAppPackageName()));
                    this.mFragment.mViewHolder.updateViews(expend);
                }
                item.setExpanded(true);
                this.mFragment.mViewHolder.aquireView(this.mFragment.findViewByPackageName(item.getAppPackageName()));
                this.mFragment.mViewHolder.updateViews(item);
                this.mFragment.startDownload(item);
            }
        }
    }
}
