/*
 * Runs once after the install delay. It marks the item as opened in the fragment only if
 * AppForegroundChecker reports its package in the foreground; otherwise nothing happens and no
 * retry is scheduled.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import me.garsavio.cyutil.os.AppForegroundChecker;

final class OpenedCheckRunnable implements Runnable {
    final AppInstalledReceiver mReceiver;
    final AppList.AppItem mItem;

    OpenedCheckRunnable(AppInstalledReceiver appInstalledReceiver, AppList.AppItem appItem) {
        this.mReceiver = appInstalledReceiver;
        this.mItem = appItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (AppForegroundChecker.isApplicationForeground(this.mReceiver.mFragment.getAppContext(), this.mItem.getAppPackageName())) {
            this.mReceiver.mFragment.setAppAsOpened(this.mItem);
        }
    }
}
