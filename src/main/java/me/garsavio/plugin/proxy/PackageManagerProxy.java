/*
 * Wraps a PackageManager and forwards most queries and changes to it unchanged, so the wrapper can
 * be handed out wherever a PackageManager is expected. The one lookup it rewrites is
 * getPackageInfo. A request for the configured package name is answered with the PackageInfo from
 * the target plugin's mapping, found through PluginInstance by the target package name. A
 * bracketed name is unwrapped before it is forwarded. Both names are plain fields set after
 * construction, so the setters must run before getPackageInfo for the substitution to apply.
 */
package me.garsavio.plugin.proxy;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import me.garsavio.plugin.PluginInstance;
import me.garsavio.plugin.util.ReflectUtil;

public final class PackageManagerProxy extends PackageManager {

    private PackageManager    mPm;     // Wrapped PackageManager that calls are delegated to
    /**
     * Package name used to look up the PluginInstance whose mapped PackageInfo getPackageInfo
     * returns for the intercepted name.
     */
    private String            mTargetPackageName;
    /**
     * Package name that getPackageInfo intercepts; while it is null, only a null query name
     * matches, because TextUtils.equals treats two nulls as equal.
     */
    private String            mPackageName;

    /**
     * Only stores the delegate; both package names start null, so until the setters run
     * getPackageInfo forwards every non-null name.
     */
    public PackageManagerProxy(PackageManager pm) {
        mPm = pm;
    }

    /**
     * Read afresh by each getPackageInfo call, so a later change redirects subsequent lookups.
     */
    public final void setTargetPackageName(String pname) {
        mTargetPackageName = pname;
    }

    public final void setPackageName(String pname) {
        mPackageName = pname;
    }

    /**
     * Returns the plugin's mapped PackageInfo when packageName equals mPackageName, ignoring flags
     * in that case; otherwise forwards to the wrapped manager, and any NameNotFoundException comes
     * from it. Example: with mPackageName set to "host.pkg", a query for "host.pkg" yields the
     * plugin's info, while "other.pkg" is forwarded as is.
     */
    @Override
    public final PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
        PackageInfo packageInfo;

        if (TextUtils.equals(mPackageName, packageName)) {
            // The instance and its mapping are looked up again on each call; nothing is cached in
            // this class.
            packageInfo =  PluginInstance.getInstance(mTargetPackageName).getTargetMapping().getPackageInfo();
        } else {

            // Strip the leading "[" and everything from "]" on
            if (packageName.startsWith("[")) {
                // Worked example: "[a.b.c]:1" has its "]" at index 6, so substring(1, 6) yields
                // "a.b.c"; a name without a leading "[" is passed through untouched.
                packageName = packageName.substring(1, packageName.indexOf("]"));
            }

            packageInfo = mPm.getPackageInfo(packageName, flags);
        }

        return packageInfo;
    }

    /**
     * Name translation is left entirely to the wrapped manager; neither stored package name takes
     * part in it.
     */
    @Override
    public final String[] currentToCanonicalPackageNames(String[] names) {
        return mPm.currentToCanonicalPackageNames(names);
    }

    @Override
    public final String[] canonicalToCurrentPackageNames(String[] names) {
        return mPm.canonicalToCurrentPackageNames(names);
    }

    /**
     * Not remapped: asking for the intercepted package name here reaches the wrapped manager,
     * unlike getPackageInfo.
     */
    @Override
    public final Intent getLaunchIntentForPackage(String packageName) {
        return mPm.getLaunchIntentForPackage(packageName);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final Intent getLeanbackLaunchIntentForPackage(String packageName) {
        return mPm.getLeanbackLaunchIntentForPackage(packageName);
    }

    /**
     * A NameNotFoundException from the wrapped manager propagates unchanged to the caller, as in
     * every forwarding method below that declares it.
     */
    @Override
    public final int[] getPackageGids(String packageName) throws NameNotFoundException {
        return mPm.getPackageGids(packageName);
    }

    @Override
    public final PermissionInfo getPermissionInfo(String name, int flags)
            throws NameNotFoundException {
        return mPm.getPermissionInfo(name, flags);
    }

    @Override
    public final List<PermissionInfo> queryPermissionsByGroup(String group, int flags)
            throws NameNotFoundException {
        return mPm.queryPermissionsByGroup(group, flags);
    }

    @Override
    public final PermissionGroupInfo getPermissionGroupInfo(String name, int flags)
            throws NameNotFoundException {
        return mPm.getPermissionGroupInfo(name, flags);
    }

    @Override
    public final List<PermissionGroupInfo> getAllPermissionGroups(int flags) {
        return mPm.getAllPermissionGroups(flags);
    }

    /**
     * Unlike getPackageInfo, the intercepted name is not replaced and no brackets are stripped, so
     * ApplicationInfo for that name comes from the wrapped manager.
     */
    @Override
    public final ApplicationInfo getApplicationInfo(String packageName, int flags)
            throws NameNotFoundException {
        return mPm.getApplicationInfo(packageName, flags);
    }

    /**
     * Component lookups pass the ComponentName through untouched, so a component resolves only if
     * the wrapped manager knows it.
     */
    @Override
    public final ActivityInfo getActivityInfo(ComponentName className, int flags)
            throws NameNotFoundException {
        return mPm.getActivityInfo(className, flags);
    }

    @Override
    public final ActivityInfo getReceiverInfo(ComponentName className, int flags)
            throws NameNotFoundException {
        return mPm.getReceiverInfo(className, flags);
    }

    @Override
    public final ServiceInfo getServiceInfo(ComponentName className, int flags)
            throws NameNotFoundException {
        return mPm.getServiceInfo(className, flags);
    }

    @Override
    public final ProviderInfo getProviderInfo(ComponentName className, int flags)
            throws NameNotFoundException {
        return mPm.getProviderInfo(className, flags);
    }

    /**
     * The list comes straight from the wrapped manager; no entry is added or replaced for the
     * plugin.
     */
    @Override
    public final List<PackageInfo> getInstalledPackages(int flags) {
        return mPm.getInstalledPackages(flags);
    }

    /**
     * Needs API 18 on the wrapped manager; the annotation only affects lint.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final List<PackageInfo> getPackagesHoldingPermissions(String[] permissions, int flags) {
        return mPm.getPackagesHoldingPermissions(permissions, flags);
    }

    /**
     * Permission checks and permission edits all go to the wrapped manager, so results refer to
     * the real package names given.
     */
    @Override
    public final int checkPermission(String permName, String pkgName) {
        return mPm.checkPermission(permName, pkgName);
    }

    @Override
    public final boolean addPermission(PermissionInfo info) {
        return mPm.addPermission(info);
    }

    @Override
    public final boolean addPermissionAsync(PermissionInfo info) {
        return mPm.addPermissionAsync(info);
    }

    @Override
    public final void removePermission(String name) {
        mPm.removePermission(name);
    }

    /**
     * Both overloads compare signatures through the wrapped manager without mapping any package
     * name first.
     */
    @Override
    public final int checkSignatures(String pkg1, String pkg2) {
        return mPm.checkSignatures(pkg1, pkg2);
    }

    @Override
    public final int checkSignatures(int uid1, int uid2) {
        return mPm.checkSignatures(uid1, uid2);
    }

    @Override
    public final String[] getPackagesForUid(int uid) {
        return mPm.getPackagesForUid(uid);
    }

    @Override
    public final String getNameForUid(int uid) {
        return mPm.getNameForUid(uid);
    }

    @Override
    public final List<ApplicationInfo> getInstalledApplications(int flags) {
        return mPm.getInstalledApplications(flags);
    }

    @Override
    public final String[] getSystemSharedLibraryNames() {
        return mPm.getSystemSharedLibraryNames();
    }

    @Override
    public final FeatureInfo[] getSystemAvailableFeatures() {
        return mPm.getSystemAvailableFeatures();
    }

    @Override
    public final boolean hasSystemFeature(String name) {
        return mPm.hasSystemFeature(name);
    }

    /**
     * Intent resolution for activities, receivers, services and providers is delegated with the
     * Intent and flags exactly as given; no intent is rewritten in this class.
     */
    @Override
    public final ResolveInfo resolveActivity(Intent intent, int flags) {
        return mPm.resolveActivity(intent, flags);
    }

    @Override
    public final List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return mPm.queryIntentActivities(intent, flags);
    }

    @Override
    public final List<ResolveInfo> queryIntentActivityOptions(ComponentName caller,
            Intent[] specifics, Intent intent, int flags) {
        return mPm.queryIntentActivityOptions(caller, specifics, intent, flags);
    }

    @Override
    public final List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
        return mPm.queryBroadcastReceivers(intent, flags);
    }

    @Override
    public final ResolveInfo resolveService(Intent intent, int flags) {
        return mPm.resolveService(intent, flags);
    }

    @Override
    public final List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        return mPm.queryIntentServices(intent, flags);
    }

    /**
     * Needs API 19 on the wrapped manager; the annotation only affects lint.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public final List<ResolveInfo> queryIntentContentProviders(Intent intent, int flags) {
        return mPm.queryIntentContentProviders(intent, flags);
    }

    @Override
    public final ProviderInfo resolveContentProvider(String name, int flags) {
        return mPm.resolveContentProvider(name, flags);
    }

    @Override
    public final List<ProviderInfo> queryContentProviders(String processName,
            int uid, int flags) {
        return mPm.queryContentProviders(processName, uid, flags);
    }

    @Override
    public final InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags)
            throws NameNotFoundException {
        return mPm.getInstrumentationInfo(className, flags);
    }

    @Override
    public final List<InstrumentationInfo> queryInstrumentation(String targetPackage, int flags) {
        return null;
    }

    /**
     * Resource-backed lookups for drawables, text and XML use the caller's packageName and
     * ApplicationInfo as passed.
     */
    @Override
    public final Drawable getDrawable(String packageName, int resid, ApplicationInfo appInfo) {
        return mPm.getDrawable(packageName, resid, appInfo);
    }

    @Override
    public final Drawable getActivityIcon(Intent intent) throws NameNotFoundException {
        return mPm.getActivityIcon(intent);
    }

    /**
     * Both banner overloads forward directly; the level-20 annotation only affects lint.
     */
    @TargetApi(20)
    @Override
    public final Drawable getActivityBanner(ComponentName activityName) throws NameNotFoundException {
        return mPm.getActivityBanner(activityName);
    }

    @TargetApi(20)
    @Override
    public final Drawable getActivityBanner(Intent intent) throws NameNotFoundException {
        return mPm.getActivityBanner(intent);
    }

    @Override
    public final Drawable getDefaultActivityIcon() {
        return mPm.getDefaultActivityIcon();
    }

    @Override
    public final Drawable getApplicationIcon(ApplicationInfo info) {
        return mPm.getApplicationIcon(info);
    }

    @Override
    public final Drawable getApplicationIcon(String packageName) throws NameNotFoundException {
        return mPm.getApplicationIcon(packageName);
    }

    @TargetApi(20)
    @Override
    public final Drawable getApplicationBanner(ApplicationInfo appInfo) {
        return mPm.getApplicationBanner(appInfo);
    }

    @TargetApi(20)
    @Override
    public final Drawable getApplicationBanner(String packageName) throws NameNotFoundException {
        return mPm.getApplicationBanner(packageName);
    }

    @Override
    public final Drawable getActivityLogo(ComponentName activityName) throws NameNotFoundException {
        return mPm.getActivityLogo(activityName);
    }

    @Override
    public final Drawable getActivityLogo(Intent intent) throws NameNotFoundException {
        return mPm.getActivityLogo(intent);
    }

    @Override
    public final Drawable getApplicationLogo(ApplicationInfo info) {
        return mPm.getApplicationLogo(info);
    }

    @Override
    public final Drawable getApplicationLogo(String packageName) throws NameNotFoundException {
        return mPm.getApplicationLogo(packageName);
    }

    /**
     * The three user-badging methods forward the UserHandle and the drawable or label untouched.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final Drawable getUserBadgedIcon(Drawable icon, UserHandle user) {
        return mPm.getUserBadgedIcon(icon, user);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final Drawable getUserBadgedDrawableForDensity(Drawable drawable, UserHandle user, Rect badgeLocation, int badgeDensity) {
        return mPm.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final CharSequence getUserBadgedLabel(CharSequence label, UserHandle user) {
        return mPm.getUserBadgedLabel(label, user);
    }

    @Override
    public final CharSequence getText(String packageName, int resid, ApplicationInfo appInfo) {
        return mPm.getText(packageName, resid, appInfo);
    }

    @Override
    public final XmlResourceParser getXml(String packageName, int resid,
            ApplicationInfo appInfo) {
        return mPm.getXml(packageName, resid, appInfo);
    }

    @Override
    public final CharSequence getApplicationLabel(ApplicationInfo info) {
        return mPm.getApplicationLabel(info);
    }

    /**
     * Resources are not substituted for the plugin; whatever the wrapped manager returns for the
     * given name or info is passed back.
     */
    @Override
    public final Resources getResourcesForActivity(ComponentName activityName)
            throws NameNotFoundException {
        return mPm.getResourcesForActivity(activityName);
    }

    @Override
    public final Resources getResourcesForApplication(ApplicationInfo app)
            throws NameNotFoundException {
        return mPm.getResourcesForApplication(app);
    }

    @Override
    public final Resources getResourcesForApplication(String appPackageName)
            throws NameNotFoundException {
        return mPm.getResourcesForApplication(appPackageName);
    }

    @Override
    public final void verifyPendingInstall(int id, int verificationCode) {
        mPm.verifyPendingInstall(id, verificationCode);
    }

    @Override
    public final void setInstallerPackageName(String targetPackage, String installerPackageName) {
        mPm.setInstallerPackageName(targetPackage, installerPackageName);
    }

    @Override
    public final String getInstallerPackageName(String packageName) {
        return mPm.getInstallerPackageName(packageName);
    }

    /**
     * Deprecated preferred-package calls are still forwarded, so they act on the wrapped manager's
     * state.
     */
    @Deprecated
    @Override
    public final void addPackageToPreferred(String packageName) {
        mPm.addPackageToPreferred(packageName);
    }

    @Deprecated
    @Override
    public final void removePackageFromPreferred(String packageName) {
        mPm.removePackageFromPreferred(packageName);
    }

    @Override
    public final List<PackageInfo> getPreferredPackages(int flags) {
        return mPm.getPreferredPackages(flags);
    }

    @Deprecated
    @Override
    public final void addPreferredActivity(IntentFilter filter, int match,
            ComponentName[] set, ComponentName activity) {
        mPm.addPreferredActivity(filter, match, set, activity);
    }

    @Override
    public final void clearPackagePreferredActivities(String packageName) {
        mPm.clearPackagePreferredActivities(packageName);
    }

    @Override
    public final Drawable getActivityIcon(ComponentName activityName)
            throws NameNotFoundException {
        return mPm.getActivityIcon(activityName);
    }

    /**
     * The wrapped manager fills outFilters and outActivities, and the returned count comes from it
     * as well.
     */
    @Override
    public final int getPreferredActivities(List<IntentFilter> outFilters, List<ComponentName> outActivities, String packageName) {
        return mPm.getPreferredActivities(outFilters, outActivities, packageName);
    }

    /**
     * Enabled-state changes act on the wrapped manager, so they affect the real component or
     * package named.
     */
    @Override
    public final void setComponentEnabledSetting(ComponentName componentName,
            int newState, int flags) {
        mPm.setComponentEnabledSetting(componentName, newState, flags);
    }

    @Override
    public final int getComponentEnabledSetting(ComponentName componentName) {
        return mPm.getComponentEnabledSetting(componentName);
    }

    @Override
    public final void setApplicationEnabledSetting(String packageName,
            int newState, int flags) {
        mPm.setApplicationEnabledSetting(packageName, newState, flags);
    }

    @Override
    public final int getApplicationEnabledSetting(String packageName) {
        return mPm.getApplicationEnabledSetting(packageName);
    }

    @Override
    public final boolean isSafeMode() {
        return mPm.isSafeMode();
    }

    @TargetApi(21)
    @NonNull
    @Override
    public final PackageInstaller getPackageInstaller() {
        return mPm.getPackageInstaller();
    }

    /**
     * The archive is parsed by the wrapped manager; the result is not matched against the
     * intercepted package name.
     */
    @Override
    public final PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
        return mPm.getPackageArchiveInfo(archiveFilePath, flags);
    }

    /**
     * Calls the wrapped manager's method by name and parameter types through ReflectUtil, then
     * returns the result only if it is a Drawable; a null or non-Drawable result yields null, so
     * callers must handle a missing badge.
     */
    @Override
    public final Drawable getUserBadgeForDensity(UserHandle user, int density) {
        Object drawable = ReflectUtil.invokeMethod(mPm, "getUserBadgeForDensity",
                new Class[]{UserHandle.class, int.class}, new Object[]{user, density});
        if (drawable != null && drawable instanceof Drawable) {
            return (Drawable) drawable;
        }
        return null;
    }

    @Override
    public final void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
        // do nothing
    }

}
