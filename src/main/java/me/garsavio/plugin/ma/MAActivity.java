package me.garsavio.plugin.ma;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import me.garsavio.plugin.PluginInstance;

/**
 * Base class of a plugin's activities. The host shows it inside an activity proxy, which calls the
 * lifecycle methods below; a plugin activity overrides the ones it needs and builds its screen on
 * the proxy activity (getActivity()).
 */
public class MAActivity {

    /**
     * Set by the activity proxy before any lifecycle call; null until then.
     */
    private Activity mProxy;
    private String mTargetPackageName;

    public final void setActivityProxy(Activity proxy) {
        mProxy = proxy;
    }

    /**
     * The host activity this plugin activity is shown in.
     */
    public final Activity getActivity() {
        return mProxy;
    }

    public final void setTargetPackagename(String packageName) {
        mTargetPackageName = packageName;
    }

    /**
     * The plugin's package name, not the host's.
     */
    public String getPackageName() {
        // null until setTargetPackagename has been called.
        return mTargetPackageName;
    }

    /**
     * The plugin's own resources.
     */
    public Resources getResources() {
        // The plugin must be loaded and its package set; otherwise getInstance returns null here.
        return PluginInstance.getInstance(mTargetPackageName).getResources();
    }

    /**
     * Empty defaults, so overrides need not call super.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
