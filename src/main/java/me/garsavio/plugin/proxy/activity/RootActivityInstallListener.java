/*
 * Handles the result of installing a plugin package for a RootActivity. On failure it clears the
 * stored loading intent for that package and finishes the activity. On success it calls initTarget
 * with a RedirectLoadListener, which later redirects to the plugin and finishes the activity.
 */
package me.garsavio.plugin.proxy.activity;

import android.content.Context;

import me.garsavio.plugin.PluginLauncher;
import me.garsavio.plugin.install.ActivateCodeAuthCallback;

final class RootActivityInstallListener implements ActivateCodeAuthCallback {

    final Context context;
    final RootActivity activity;

    RootActivityInstallListener(RootActivity forwarder, Context context) {
        this.activity = forwarder;
        this.context = context;
    }

    @Override
    public final void onPackageInstallFail(String pkgName, String errInfo) {
        PluginLauncher.clearLoadingIntent(context, pkgName);
        activity.finish();
    }

    @Override
    public final void onPacakgeInstalled(String pkgName) {
        PluginLauncher.initTarget(context, pkgName, new RedirectLoadListener(this));
    }
}
