package me.garsavio.plugin.signature;

import android.content.pm.Signature;

/**
 * Decides whether a plugin package may be installed, from its signatures.
 */
public interface PluginSignatureChecker {

    /**
     * @param pluginPackageName package name of the plugin being installed
     * @param plugin            true when the package is installed as a plugin
     * @param knownSignatures   signatures of the copy installed before, or null on a first install
     * @param targetSignatures  signatures of the package being installed
     * @return true to let the install go on
     */
    boolean checkSignature(String pluginPackageName, boolean plugin, Signature[] knownSignatures, Signature[] targetSignatures);
}
