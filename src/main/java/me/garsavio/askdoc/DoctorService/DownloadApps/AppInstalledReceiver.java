/*
 * Handles a broadcast whose data URI names a package. Every matching item in the fragment's app
 * list is set to status 2 and recorded in InstalledAppStore as installed and not yet opened. Its
 * row is then redrawn, and OpenedCheckRunnable is scheduled to check it after a delay.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.garsavio.G7Annotation.OS.SafeHandler;

final class AppInstalledReceiver extends BroadcastReceiver {
    final GoldModuleDownloadAppsFragment mFragment;

    AppInstalledReceiver(GoldModuleDownloadAppsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // For a URI such as package:com.example.app, the scheme-specific part is
            // com.example.app. That string is compared with each item's package name.
            String packageName = uri.getSchemeSpecificPart();
            for (AppList.AppItem item : this.mFragment.mApps) {
                if (item.getAppPackageName().equals(packageName)) {
                    item.setAppStatus(2);
                    this.mFragment.mAppManager.addInstalledPackage(packageName);
                    this.mFragment.mAppManager.addInstalledNotOpenedApps(this.mFragment.getAppContext(), packageName);
                    this.mFragment.mViewHolder.aquireView(this.mFragment.findViewByPackageName(item.getAppPackageName()));
                    this.mFragment.mViewHolder.updateViews(item);
                    // This is the delay in milliseconds before the opened check runs: 60000, or
                    // 10000 when the on_test boolean resource is true.
                    int delay = 60000;
                    if (this.mFragment.getResources().getBoolean(me.garsavio.askdoc.R.bool.on_test)) {
                        delay = 10000;
                    }
                    new SafeHandler(this.mFragment.getActivity()).postDelayed(new OpenedCheckRunnable(this, item), (long) delay);
                }
            }
        }
    }
}
