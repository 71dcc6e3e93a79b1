package me.garsavio.plugin.install;

/**
 * Result of a plugin install, delivered on the main thread.
 */
public interface ActivateCodeAuthCallback {

    /**
     * The package could not be installed; errInfo says why.
     */
    void onPackageInstallFail(String pkgName, String errInfo);

    /**
     * The package is installed and can be loaded.
     */
    void onPacakgeInstalled(String pkgName);
}
