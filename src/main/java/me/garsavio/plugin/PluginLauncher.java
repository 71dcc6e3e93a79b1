package me.garsavio.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import me.garsavio.plugin.loader.ActivateTermsClickListener;
import me.garsavio.plugin.util.ProxyIntentUtil;

/**
 * Opens plugin activities. A loaded plugin's activity is opened in its activity proxy at once; for
 * a plugin not loaded yet, RootActivity is opened first, which installs and loads it and then opens
 * the activity. While that is under way, further intents for the same plugin are dropped.
 */
public final class PluginLauncher {

    /** Plugins whose RootActivity has been opened and has not finished loading them. */
    private static final Set<String> sLoadingPackages = new HashSet<String>();

    private PluginLauncher() {
    }

    /**
     * Opens the plugin activity intent names by its component (plugin package, activity class).
     */
    public static void launchIntent(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return;
        }
        String packageName = component.getPackageName();
        boolean ext = ProxyIntentUtil.isProxyExtIntent(intent);
        Intent launch;
        // Loading is over once an instance exists, so the mark is dropped and the activity opens
        // in its proxy directly.
        if (PluginInstance.hasInstance(packageName)) {
            clearLoadingIntent(context, packageName);
            launch = intent;
            PluginInstance.getInstance(packageName).remapStartActivityIntent(launch);
        } else {
            synchronized (sLoadingPackages) {
                // add is false when RootActivity is already loading this plugin; the intent is
                // dropped.
                if (!sLoadingPackages.add(packageName)) {
                    return;
                }
            }
            // A copy, so the caller's intent keeps its component; its extras are carried over.
            launch = new Intent(intent);
            launch.putExtra(ProxyIntentUtil.EXTRA_TARGET_PACKAGE, packageName);
            launch.putExtra(ProxyIntentUtil.EXTRA_REDIRECT_ACTIVITY, component.getClassName());
            launch.setClassName(context.getPackageName(), ProxyIntentUtil.getRootActivityClass(ext));
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launch);
    }

    /**
     * Forgets that plugin packageName is being loaded, so the next intent for it opens RootActivity
     * again.
     */
    public static void clearLoadingIntent(Context context, String packageName) {
        // Uses the set's own monitor, not the class lock used by PluginInstance.
        synchronized (sLoadingPackages) {
            sLoadingPackages.remove(packageName);
        }
    }

    /**
     * Loads the installed plugin packageName on a background thread and tells listener on the main
     * thread. A plugin already loaded is reported at once. When loading fails the listener is not
     * called: the loading mark is cleared, and an Activity passed as context is finished.
     */
    public static void initTarget(final Context context, final String packageName, final ActivateTermsClickListener listener) {
        // Posting even when already loaded means the listener always runs on the main thread and
        // never inside this call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (PluginInstance.hasInstance(packageName)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadFinished(packageName);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This only loads; the plugin must already be installed.
                final PluginInstance instance = PluginInstance.load(context, packageName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (instance != null) {
                            listener.onLoadFinished(packageName);
                        } else {
                            // Clearing the mark lets a later intent start RootActivity again.
                            clearLoadingIntent(context, packageName);
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
            }
        }, "plugin-load").start();
    }
}
