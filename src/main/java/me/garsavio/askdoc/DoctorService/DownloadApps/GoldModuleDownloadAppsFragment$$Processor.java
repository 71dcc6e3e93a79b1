/*
 * Binds a GoldModuleDownloadAppsFragment subclass to its layout and views and routes download
 * broadcasts to it, on top of V4FragmentProcessor. Layout and view IDs are looked up by resource
 * name at runtime, and each of the six download actions it registers for is forwarded to the same
 * fragment handler.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GoldModuleDownloadAppsFragment$$Processor <T extends GoldModuleDownloadAppsFragment>
        extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout of that name exists in the app's package.
        return target.getResources().getIdentifier("fragment_gold_download_app", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View root) {
        target.mAppsLayout = (LinearLayout) getView(root, "download_app_linearlayout_apps", target.mAppsLayout);
        target.mInstalledAppsLayout = (LinearLayout) getView(root, "download_app_linearlayout_history_apps", target.mInstalledAppsLayout);
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        // These actions must match the cases in onReceiveBroadcastInternal, since an action added
        // only here would be received but ignored.
        return new String[]{
                "me.garsavio.Common.Modules.CoinModule.DownloadApps.PROGRESS",
                "me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH",
                "me.garsavio.Common.Modules.CoinModule.DownloadApps.CANCEL",
                "me.garsavio.Common.Modules.CoinModule.DownloadApps.START",
                "me.garsavio.Common.Modules.CoinModule.DownloadApps.FAIL",
                "me.garsavio.Common.Modules.CoinModule.DownloadApps.ACTION_WAIT",
        };
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        // Actions not listed below match no case and have no effect.
        switch (intent.getAction()) {
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.PROGRESS":
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH":
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.CANCEL":
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.START":
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.FAIL":
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.ACTION_WAIT":
                // The single handler gets the hosting activity and the whole intent, so it must
                // read the action itself to tell events apart.
                target.onDownloadAppEvent(target.getActivity(), intent);
                break;
        }
    }
}
