package me.garsavio.base.plugin;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import me.garsavio.base.dialog.ProgressDialogFragment;
import me.garsavio.plugin.install.ActivateCodeAuthCallback;
import me.garsavio.plugin.install.PluginInstaller;

/**
 * Tells whether a plugin is ready and, when it is not, has it installed from its built-in copy
 * (with a progress dialog on the given fragment manager meanwhile) and reports the outcome.
 */
public final class PluginManager {

    private static final String INSTALL_DIALOG_TAG = "plugin_install_progress";

    /**
     * Holds only the application context, so later contexts are ignored.
     */
    private static PluginManager sInstance;

    private final Context mContext;

    private PluginManager(Context context) {
        mContext = context;
    }

    public static synchronized PluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * True when the plugin is installed already; the callback is not called then. Otherwise the
     * install starts and false is returned; the callback (may be null) hears the outcome on the
     * main thread. The progress dialog is shown only with showActivity and a fragment manager.
     */
    public boolean checkPluginState(String packageName, boolean showActivity, FragmentManager fragmentManager,
            final PluginInstalledCallback callback) {
        // A plugin counts as ready when its installed APK file exists.
        if (PluginInstaller.getInstalledApk(mContext, packageName).isFile()) {
            return true;
        }
        final ProgressDialogFragment dialog;
        // Without a fragment manager, or without showActivity, the install runs with no dialog.
        if (showActivity && fragmentManager != null) {
            dialog = new ProgressDialogFragment();
            dialog.show(fragmentManager, INSTALL_DIALOG_TAG);
        } else {
            dialog = null;
        }
        PluginInstaller.install(mContext, packageName, new ActivateCodeAuthCallback() {
            @Override
            public void onPackageInstallFail(String pkgName, String errInfo) {
                // The dialog is dismissed before the callback runs, on failure as on success.
                finish(dialog);
                if (callback != null) {
                    callback.onPluginInstalled(pkgName, false);
                }
            }

            @Override
            public void onPacakgeInstalled(String pkgName) {
                finish(dialog);
                if (callback != null) {
                    callback.onPluginInstalled(pkgName, true);
                }
            }
        });
        // False means an install is in progress, not that it failed.
        return false;
    }

    private static void finish(ProgressDialogFragment dialog) {
        // The install may end after the host has saved its state or dropped the dialog. The
        // isAdded check skips a dialog that is gone, and the dismiss allows state loss.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Outcome of an install started by checkPluginState.
     */
    public interface PluginInstalledCallback {
        void onPluginInstalled(String packageName, boolean installed);
    }
}
