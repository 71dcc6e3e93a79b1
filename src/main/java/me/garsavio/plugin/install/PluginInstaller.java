package me.garsavio.plugin.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.garsavio.plugin.signature.PluginSignatureChecker;

/**
 * Installs plugin APKs into the app's private plugin folder (plugins/<package>/base.apk). A plugin
 * is installed from the copy built into the app's assets (plugins/<package>.apk), and only when the
 * signature checker accepts its signatures: with no checker set, every install is refused.
 */
public final class PluginInstaller {

    private static final String PLUGIN_DIR = "plugins";
    private static final String APK_NAME = "base.apk";

    /**
     * Read and written only through synchronized accessors, so a checker set on one thread is seen
     * by the install thread.
     */
    private static PluginSignatureChecker sSignatureChecker;

    private PluginInstaller() {
    }

    /**
     * Sets the check every plugin's signatures must pass before it is installed.
     */
    public static synchronized void setSignatureChecker(PluginSignatureChecker checker) {
        sSignatureChecker = checker;
    }

    private static synchronized PluginSignatureChecker getSignatureChecker() {
        return sSignatureChecker;
    }

    /**
     * Where the APK of plugin packageName lives once installed.
     */
    public static File getInstalledApk(Context context, String packageName) {
        // getDir creates the private directory, so the result is <app
        // data>/app_plugins/<package>/base.apk.
        File dir = new File(context.getDir(PLUGIN_DIR, Context.MODE_PRIVATE), packageName);
        return new File(dir, APK_NAME);
    }

    /**
     * Makes sure plugin packageName is installed and tells callback on the main thread. An
     * installed plugin is reported at once; otherwise the built-in copy is checked and copied on a
     * background thread.
     */
    public static void install(final Context context, final String packageName, final ActivateCodeAuthCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // An existing file counts as installed; it is not checked again.
        if (getInstalledApk(appContext, packageName).isFile()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPacakgeInstalled(packageName);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String error = installBuiltin(appContext, packageName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callback.onPacakgeInstalled(packageName);
                        } else {
                            callback.onPackageInstallFail(packageName, error);
                        }
                    }
                });
            }
        }, "plugin-install").start();
    }

    /**
     * Copies, checks and puts in place the built-in APK of packageName. Returns null when done, or
     * what went wrong.
     */
    private static String installBuiltin(Context context, String packageName) {
        File target = getInstalledApk(context, packageName);
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "cannot create " + dir;
        }
        // Copying to a temporary name keeps a partial copy away from base.apk. An existing
        // base.apk is taken as installed.
        File temp = new File(dir, APK_NAME + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(PLUGIN_DIR + "/" + packageName + ".apk");
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            temp.delete();
            return "no built-in package " + packageName;
        } finally {
            // Both streams are closed before the copy is parsed below.
            closeQuietly(in);
            closeQuietly(out);
        }

        // Signatures are read from the copied archive itself.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(temp.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (packageInfo == null || !packageName.equals(packageInfo.packageName)) {
            temp.delete();
            return "not a package named " + packageName;
        }
        PluginSignatureChecker checker = getSignatureChecker();
        // A missing checker refuses the install.
        if (checker == null || !checker.checkSignature(packageName, true, null, packageInfo.signatures)) {
            temp.delete();
            return "signature rejected";
        }
        // base.apk only appears after every check has passed.
        if (!temp.renameTo(target)) {
            temp.delete();
            return "cannot move " + temp + " to " + target;
        }
        return null;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
