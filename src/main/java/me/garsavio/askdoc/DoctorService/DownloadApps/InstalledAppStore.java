/*
 * Tracks which packages are installed and keeps two persisted lists of package names,
 * installed-not-golded and installed-not-opened. The installed set is filled from the package
 * manager at construction, grows through addInstalledPackage, and is kept only in memory. Each
 * persisted list is stored as one semicolon-joined preference string. Every add or remove reads
 * that string, rewrites it, then reloads the matching in-memory list through its search method.
 * The ifIntalled queries answer from that cached copy.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

public final class InstalledAppStore {
    /**
     * These are the preference keys for the two semicolon-joined lists. Both are stored in the
     * preferences file named by PREF_NAME.
     */
    static final String KEY_INSTALL_NOT_GOLDED = "me.garsavio.me.garsavio.Common.Modules.CoinModule.DownloadApps.INSTALLED_NOT_GOLDED";
    static final String KEY_INSTALL_NOT_OPENED = "me.garsavio.me.garsavio.Common.Modules.CoinModule.DownloadApps.INSTALLED_NOT_OPENED";
    static final String PREF_NAME = "me.garsavio.me.garsavio.Common.Modules.CoinModule.DownloadApps";
    /**
     * In-memory copies of the stored lists, refreshed only by the search methods. Writes always go
     * to preferences first.
     */
    private ArrayList<String> mInstalledNotGolded = new ArrayList<>();
    private ArrayList<String> mInstalledNotOpened = new ArrayList<>();
    /**
     * Installed package names, kept in a HashSet so that adding a name twice has no effect.
     */
    protected Set<String> mInstalledPackages = new HashSet<>();

    /**
     * Reads the package manager and both preference lists up front, so every query can be answered
     * right after construction.
     */
    public InstalledAppStore(Context context) {
        explorePackages(context);
        searchInstalledNotGoldedApps(context);
        searchInstalledNotOpenedApps(context);
    }

    public final boolean isPackageInstalled(String packageName) {
        return this.mInstalledPackages.contains(packageName);
    }

    public final void addInstalledPackage(String packageName) {
        this.mInstalledPackages.add(packageName);
    }

    public final void packageInstalled(String packageName) {
        addInstalledPackage(packageName);
    }

    public final void explorePackages(Context context) {
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(128)) {
            addInstalledPackage(info.packageName);
        }
    }

    public final void searchInstalledNotGoldedApps(Context context) {
        // A stored empty string leaves the list empty. Otherwise the names are kept in stored
        // order, so "a;b" gives [a, b].
        String packages = PreferenceUtils.getFrom(context, PREF_NAME, KEY_INSTALL_NOT_GOLDED, "");
        this.mInstalledNotGolded.clear();
        if (!TextUtils.isEmpty(packages)) {
            for (String p : TextUtils.split(packages, ";")) {
                this.mInstalledNotGolded.add(p);
            }
        }
    }

    public final void addInstalledNotGoldedApps(Context context, String packageName) {
        String packages = PreferenceUtils.getFrom(context, PREF_NAME, KEY_INSTALL_NOT_GOLDED, "");
        // The new name goes first and any earlier copy of it is dropped. Adding b to "a;b"
        // therefore stores "b;a", moving the name to the front instead of duplicating it.
        ArrayList<String> tmp = new ArrayList<>();
        tmp.add(packageName);
        if (!TextUtils.isEmpty(packages)) {
            for (String p : TextUtils.split(packages, ";")) {
                if (!packageName.equals(p)) {
                    tmp.add(p);
                }
            }
        }
        PreferenceUtils.setTo(context, PREF_NAME, KEY_INSTALL_NOT_GOLDED, TextUtils.join(";", tmp));
        // Reloading here lets ifIntalledNotGolded see the write at once.
        searchInstalledNotGoldedApps(context);
    }

    public final void removeInstalledNotGoldedApps(Context context, String packageName) {
        String packages = PreferenceUtils.getFrom(context, PREF_NAME, KEY_INSTALL_NOT_GOLDED, "");
        // Keeps every name except packageName. Removing a name that is not stored writes the same
        // list back.
        ArrayList<String> tmp = new ArrayList<>();
        if (!TextUtils.isEmpty(packages)) {
            for (String p : TextUtils.split(packages, ";")) {
                if (!packageName.equals(p)) {
                    tmp.add(p);
                }
            }
        }
        PreferenceUtils.setTo(context, PREF_NAME, KEY_INSTALL_NOT_GOLDED, TextUtils.join(";", tmp));
        searchInstalledNotGoldedApps(context);
    }

    /**
     * Scans the cached list rather than preferences, so the answer reflects the last search or
     * write made through this instance.
     */
    public final boolean ifIntalledNotGolded(String packageName) {
        for (String app : this.mInstalledNotGolded) {
            if (app.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public final void searchInstalledNotOpenedApps(Context context) {
        String packages = PreferenceUtils.getFrom(context, PREF_NAME, KEY_INSTALL_NOT_OPENED, "");
        this.mInstalledNotOpened.clear();
        if (!TextUtils.isEmpty(packages)) {
            for (String p : TextUtils.split(packages, ";")) {
                this.mInstalledNotOpened.add(p);
            }
        }
    }

    public final void removeInstalledNotOpenedApps(Context context, String packageName) {
        String packages = PreferenceUtils.getFrom(context, PREF_NAME, KEY_INSTALL_NOT_OPENED, "");
        ArrayList<String> tmp = new ArrayList<>();
        if (!TextUtils.isEmpty(packages)) {
            for (String p : TextUtils.split(packages, ";")) {
                if (!packageName.equals(p)) {
                    tmp.add(p);
                }
            }
        }
        PreferenceUtils.setTo(context, PREF_NAME, KEY_INSTALL_NOT_OPENED, TextUtils.join(";", tmp));
        searchInstalledNotOpenedApps(context);
    }

    /**
     * Mirrors addInstalledNotGoldedApps for the not-opened key: newest name first, no repeat of
     * that name, then a reload.
     */
    public final void addInstalledNotOpenedApps(Context context, String packageName) {
        String packages = PreferenceUtils.getFrom(context, PREF_NAME, KEY_INSTALL_NOT_OPENED, "");
        ArrayList<String> tmp = new ArrayList<>();
        tmp.add(packageName);
        if (!TextUtils.isEmpty(packages)) {
            for (String p : TextUtils.split(packages, ";")) {
                if (!packageName.equals(p)) {
                    tmp.add(p);
                }
            }
        }
        PreferenceUtils.setTo(context, PREF_NAME, KEY_INSTALL_NOT_OPENED, TextUtils.join(";", tmp));
        searchInstalledNotOpenedApps(context);
    }

    public final boolean ifIntalledNotOpened(String packageName) {
        for (String app : this.mInstalledNotOpened) {
            if (app.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
