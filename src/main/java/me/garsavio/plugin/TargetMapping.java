package me.garsavio.plugin;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

/**
 * What a plugin's manifest declares, as read from its APK.
 */
public final class TargetMapping {

    /**
     * Its services and activities arrays are null when the manifest declares none.
     */
    private final PackageInfo mPackageInfo;

    TargetMapping(PackageInfo packageInfo) {
        mPackageInfo = packageInfo;
    }

    public PackageInfo getPackageInfo() {
        return mPackageInfo;
    }

    /**
     * True when the plugin declares className as a service.
     */
    public boolean isService(String className) {
        if (mPackageInfo.services != null) {
            for (ServiceInfo info : mPackageInfo.services) {
                // info.name holds the fully qualified class name, so className must be fully
                // qualified to match.
                if (info.name.equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * What the plugin declares for the activity className, or null when it declares none.
     */
    public ActivityInfo getActivityInfo(String className) {
        if (mPackageInfo.activities != null) {
            for (ActivityInfo info : mPackageInfo.activities) {
                if (info.name.equals(className)) {
                    return info;
                }
            }
        }
        return null;
    }
}
