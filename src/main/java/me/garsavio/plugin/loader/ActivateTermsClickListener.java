package me.garsavio.plugin.loader;

/**
 * Told when a plugin package has been loaded and its classes can be used.
 */
public interface ActivateTermsClickListener {

    /**
     * Called on the main thread once the plugin pkgName has a PluginInstance.
     */
    void onLoadFinished(String pkgName);
}
