package me.garsavio.plugin.loader;

import android.content.Context;

/**
 * Receives the application context of a loaded plugin, or null when the plugin could not be loaded.
 */
public interface PluginApplicationCallback {

    /**
     * Called on the main thread when reached through PluginLoader.
     */
    void getTargetApplicationContext(Context targetContext);
}
