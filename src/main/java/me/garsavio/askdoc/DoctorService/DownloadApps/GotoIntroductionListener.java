/*
 * Click listener that forwards every tap to the fragment's gotoIntroduction and holds no state of
 * its own.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.view.View;

final class GotoIntroductionListener implements View.OnClickListener {
    final GoldModuleDownloadAppsFragment mFragment;

    GotoIntroductionListener(GoldModuleDownloadAppsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.mFragment.gotoIntroduction();
    }
}
