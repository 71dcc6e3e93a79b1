package me.garsavio.plugin.loader;

/**
 * Receives the class loader of a loaded plugin, or null when the plugin could not be loaded.
 */
public interface PluginClassLoaderCallback {

    /**
     * Called on the main thread when reached through PluginLoader.
     */
    void getClassLoaderCallback(ClassLoader classLoader);
}
