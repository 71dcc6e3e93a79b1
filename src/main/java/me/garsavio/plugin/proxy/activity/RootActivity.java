package me.garsavio.plugin.proxy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import me.garsavio.plugin.install.PluginInstaller;
import me.garsavio.plugin.util.ProxyIntentUtil;

/**
 * Opened by PluginLauncher for a plugin that is not loaded yet: installs the plugin when needed
 * (RootActivityInstallListener), loads it, then opens the plugin activity named in its intent
 * (RedirectLoadListener) and closes.
 */
public class RootActivity extends Activity {

    protected Context myContext;

    public RootActivity() {
        super();
        myContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(ProxyIntentUtil.EXTRA_TARGET_PACKAGE);
        // Without a package there is nothing to install, so the screen closes at once instead of
        // staying empty.
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        // The flow goes on in the listener once the install ends.
        PluginInstaller.install(this, packageName, new RootActivityInstallListener(this, this));
    }
}
