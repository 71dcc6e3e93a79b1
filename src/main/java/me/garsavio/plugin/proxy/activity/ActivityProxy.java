package me.garsavio.plugin.proxy.activity;

import android.app.Activity;
import android.os.Bundle;

import me.garsavio.plugin.ma.MAActivity;

/**
 * Shows a plugin activity (an MAActivity from the plugin's class loader) on a Activity base,
 * handing each lifecycle step on to it after the base has run its own.
 */
public class ActivityProxy extends Activity {

    private MAActivity target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded after super.onCreate, so the proxy is set up first; a null target means the proxy
        // is finishing, and every later step skips it.
        target = TargetActivityLoader.load(this);
        if (target != null) {
            target.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (target != null) {
            target.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (target != null) {
            target.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (target != null) {
            target.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The target is torn down before the base, while the proxy is still alive, the reverse of
        // the steps above.
        if (target != null) {
            target.onDestroy();
        }
        super.onDestroy();
    }
}
