/*
 * Accepts a plugin only when it is the video plugin package and its target signatures exactly
 * match both the supplied known signatures (when any are given) and the host app's own signing
 * signatures. Matching means the two arrays have equal length and each one contains every entry of
 * the other, checked through two one-way containment passes.
 */
package me.garsavio.base.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.plugin.signature.PluginSignatureChecker;

public class PluginSignatureverify
        implements PluginSignatureChecker {
    @Override
    public boolean checkSignature(String pluginPackageName, boolean plugin, Signature[] knownSignatures, Signature[] targetSignatures) {
        // Starts false, so null target signatures, a failed host lookup or any package other than
        // the video plugin all end in rejection.
        boolean flag = false;
        if (targetSignatures != null) {
            Context context = GarsavioApp.getAppContext();
            PackageInfo packageInfo;
            try {
                // GET_SIGNATURES fills packageInfo.signatures with the host's signing
                // certificates, which feed the second comparison.
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return flag;
            }
            if (VideoConstant.PACKAGE_NAME_PLUGIN_VIDEO.equals(pluginPackageName)) {
                flag = true;
                if (knownSignatures != null) {
                    // When knownSignatures is null this check is skipped and the flag stays true
                    // from the line above.
                    flag = areExactMatch(knownSignatures, targetSignatures) & true;
                }
                // the host app's own signatures must match as well
                if ((packageInfo != null) && (packageInfo.signatures != null)) {
                    // The non-short-circuit & keeps the flag false if the known-signature check
                    // already failed.
                    flag = flag & areExactMatch(packageInfo.signatures, targetSignatures);
                }
            }
        }
        return flag;
    }

    /**
     * Containment in both directions rejects sets like {A} against {A,B}, and the length check
     * rejects extra entries up front.
     */
    private static boolean areExactMatch(Signature[] first, Signature[] second) {
        if (first.length == second.length) {
            if ((containsAll(first, second)) && (containsAll(second, first))) {
                return true;
            }
        }
        return false;
    }

    // true if every signature of elements is also present in container
    private static boolean containsAll(Signature[] container, Signature[] elements) {
        boolean result = true;
        int length = elements.length;
        // An empty elements array skips the loop and counts as contained.
        for (int j = 0; j < length; j++) {
            boolean match = false;
            Signature signature = elements[j];

            int i = 0;
            for (int size = container.length; i < size; i++) {
                Signature compare = container[i];
                // The identity test lets two null entries match; otherwise Signature.equals
                // decides.
                if ((compare == signature) || (compare != null) && (compare.equals(signature))) {
                    match = true;
                    break;
                }
            }

            if (!match) {
                return false;
            }

        }
        return result;
    }
}
