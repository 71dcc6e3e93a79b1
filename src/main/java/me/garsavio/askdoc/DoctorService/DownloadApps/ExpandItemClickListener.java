/*
 * Toggles one row's expanded state when its expand control is clicked, keeping at most one item
 * expanded. Items with status 1, the value TakeGoldListener sets once gold is taken, are left
 * unchanged.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.view.View;

final class ExpandItemClickListener implements View.OnClickListener {
    final GoldModuleDownloadAppsFragment mFragment;
    final AppList.AppItem mItem;

    ExpandItemClickListener(GoldModuleDownloadAppsFragment fragment, AppList.AppItem appItem) {
        this.mFragment = fragment;
        this.mItem = appItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.mItem.getAppStatus() != 1) {
            if (this.mItem.isExpanded()) {
                this.mItem.setExpanded(false);
            } else {
                // Before this row opens, the currently expanded item is collapsed. It is redrawn
                // only if its row view is still found.
                AppList.AppItem expend = this.mFragment.getExpendItem();
                if (expend != null) {
                    expend.setExpanded(false);
                    View view = this.mFragment.findViewByPackageName(expend.getAppPackageName());
                    if (view != null) {
                        this.mFragment.mViewHolder.aquireView(view);
                        this.mFragment.mViewHolder.updateViews(expend);
                    }
                }
                this.mItem.setExpanded(true);
            }
            // The clicked row is redrawn after either branch. The redraw is skipped when no view
            // with this package name is found.
            View rowView = this.mFragment.findViewByPackageName(this.mItem.getAppPackageName());
            if (rowView != null) {
                this.mFragment.mViewHolder.aquireView(rowView);
                this.mFragment.mViewHolder.updateViews(this.mItem);
            }
        }
    }
}
