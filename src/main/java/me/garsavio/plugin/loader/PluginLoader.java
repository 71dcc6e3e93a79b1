package me.garsavio.plugin.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import me.garsavio.plugin.PluginInstance;
import me.garsavio.plugin.PluginLauncher;
import me.garsavio.plugin.install.ActivateCodeAuthCallback;
import me.garsavio.plugin.install.PluginInstaller;

/**
 * Installs (when needed) and loads plugins for callers that want their classes, their application
 * context, or one of their components run.
 */
public final class PluginLoader {

    private PluginLoader() {
    }

    /**
     * Loads the plugin intent names by its component, then runs the intent: a plugin service is
     * started in its service proxy, anything else is opened as an activity.
     */
    public static void loadTargetAndRun(final Context context, final Intent intent) {
        // Only explicit intents are handled; the component names the plugin package.
        ComponentName component = intent.getComponent();
        if (component == null) {
            return;
        }
        final String className = component.getClassName();
        load(context, component.getPackageName(), new Loaded() {
            @Override
            public void onLoaded(PluginInstance instance) {
                // A plugin that could not be installed or loaded drops the intent without notice.
                if (instance == null) {
                    return;
                }
                // A class not declared as a service is opened as an activity.
                if (instance.getTargetMapping().isService(className)) {
                    instance.remapStartServiceIntent(intent);
                    // The caller's intent is remapped in place.
                    context.startService(intent);
                } else {
                    // The plugin is loaded by now, so launchIntent opens the activity proxy
                    // directly instead of RootActivity.
                    PluginLauncher.launchIntent(context, intent);
                }
            }
        });
    }

    /**
     * Loads plugin packageName and hands its application context to callback (null when it cannot
     * be installed or loaded).
     */
    public static void loadAndApplicationContext(Context context, String packageName, final PluginApplicationCallback callback) {
        load(context, packageName, new Loaded() {
            @Override
            public void onLoaded(PluginInstance instance) {
                callback.getTargetApplicationContext(instance != null ? instance.getApplicationContext() : null);
            }
        });
    }

    /**
     * Loads plugin packageName and hands its class loader to callback (null when it cannot be
     * installed or loaded).
     */
    public static void loadAndGetClassLoader(Context context, String packageName, final PluginClassLoaderCallback callback) {
        load(context, packageName, new Loaded() {
            @Override
            public void onLoaded(PluginInstance instance) {
                callback.getClassLoaderCallback(instance != null ? instance.getDexClassLoader() : null);
            }
        });
    }

    private interface Loaded {
        /** Called on the main thread with the loaded plugin, or null. */
        void onLoaded(PluginInstance instance);
    }

    /**
     * Installs plugin packageName when needed, loads it on a background thread and tells loaded
     * on the main thread.
     */
    private static void load(final Context context, final String packageName, final Loaded loaded) {
        // The application context keeps background threads from holding an Activity.
        final Context appContext = context.getApplicationContext();
        // Callbacks run on the main thread whatever thread the caller is on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        PluginInstaller.install(appContext, packageName, new ActivateCodeAuthCallback() {
            @Override
            public void onPackageInstallFail(String pkgName, String errInfo) {
                // A failed install is reported the same as a failed load: null.
                loaded.onLoaded(null);
            }

            @Override
            public void onPacakgeInstalled(final String pkgName) {
                // The installer reports on the main thread. Loading reads the APK and builds the
                // class loader, so it moves to a background thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final PluginInstance instance = PluginInstance.load(appContext, pkgName);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loaded.onLoaded(instance);
                            }
                        });
                    }
                }, "plugin-load").start();
            }
        });
    }
}
