/*
 * When a plugin package finishes loading, it relaunches the root activity's own intent at an
 * activity inside that package and then finishes the root activity. It reaches that activity
 * through the RootActivityInstallListener that creates it.
 */
package me.garsavio.plugin.proxy.activity;

import android.content.ComponentName;
import android.content.Intent;

import me.garsavio.plugin.PluginLauncher;
import me.garsavio.plugin.loader.ActivateTermsClickListener;

final class RedirectLoadListener implements ActivateTermsClickListener {

    final RootActivityInstallListener installListener;

    RedirectLoadListener(RootActivityInstallListener installListener) {
        this.installListener = installListener;
    }

    @Override
    public final void onLoadFinished(String pkgName) {
        // A copy is made so the component and extras can be changed without touching the root
        // activity's intent.
        Intent intent = new Intent(installListener.activity.getIntent());
        String redirectTarget = installListener.activity.getIntent().getStringExtra("plugin_extra_target_redirect_activity");
        if (redirectTarget == null)
            redirectTarget = "";
        // The package comes from the load callback and the class name comes from the redirect
        // extra, with an empty name when that extra is absent.
        intent.setComponent(new ComponentName(pkgName, redirectTarget));
        // The redirect extra is dropped from the copy so the launched activity does not receive
        // it.
        intent.removeExtra("plugin_extra_target_redirect_activity");
        PluginLauncher.launchIntent(installListener.activity.myContext, intent);
        installListener.activity.finish();
    }
}
