package me.garsavio.plugin.proxy.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import me.garsavio.plugin.PluginInstance;
import me.garsavio.plugin.loader.PluginLoader;
import me.garsavio.plugin.ma.MAActivity;
import me.garsavio.plugin.util.ProxyIntentUtil;

/**
 * Creates the plugin activity an activity proxy was opened for. When its plugin is not loaded in
 * this process (after a restart, say), the proxy closes and the loader loads the plugin and opens
 * the activity again.
 */
final class TargetActivityLoader {

    private TargetActivityLoader() {
    }

    /**
     * The plugin activity named by proxy's intent, attached to proxy; null when there is none to
     * show, in which case proxy is finishing.
     */
    static MAActivity load(Activity proxy) {
        Intent intent = proxy.getIntent();
        String packageName = intent.getStringExtra(ProxyIntentUtil.EXTRA_TARGET_PACKAGE);
        String activityName = intent.getStringExtra(ProxyIntentUtil.EXTRA_TARGET_ACTIVITY);

        // The plugin's class loader is gone, for instance in a freshly started process.
        if (!PluginInstance.hasInstance(packageName)) {
            proxy.finish();
            // Without both names there is no component to reopen, so the proxy only closes.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(activityName)) {
                Intent ext = new Intent(intent);
                ext.setComponent(new ComponentName(packageName, activityName));
                ProxyIntentUtil.genProxyExtIntent(proxy, ext);
                // Uses the application context, since the proxy is already finishing.
                PluginLoader.loadTargetAndRun(proxy.getApplicationContext(), ext);
            }
            return null;
        }
        try {
            Class<?> cls = PluginInstance.getInstance(packageName).getDexClassLoader().loadClass(activityName);
            MAActivity target = cls.asSubclass(MAActivity.class).newInstance();
            // Attached before returning, so the caller's onCreate reaches a target that knows its
            // proxy and package.
            target.setActivityProxy(proxy);
            target.setTargetPackagename(packageName);
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            proxy.finish();
            return null;
        }
    }
}
