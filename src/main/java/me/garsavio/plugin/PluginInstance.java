package me.garsavio.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import dalvik.system.DexClassLoader;
import me.garsavio.plugin.install.PluginInstaller;
import me.garsavio.plugin.ma.MAService;
import me.garsavio.plugin.util.ProxyIntentUtil;
import me.garsavio.plugin.util.ReflectUtil;

/**
 * A loaded plugin: its class loader, its resources and what its manifest declares. There is at most
 * one instance per package in the process; PluginLoader creates it from the installed APK.
 */
public final class PluginInstance {

    /**
     * Guarded by the class lock; every static method touching it is synchronized.
     */
    private static final Map<String, PluginInstance> sInstances = new HashMap<String, PluginInstance>();

    private final Context mHostContext;
    private final String mPackageName;
    private final ClassLoader mClassLoader;
    private final Resources mResources;
    private final TargetMapping mTargetMapping;
    private Context mApplicationContext;

    private PluginInstance(Context hostContext, String packageName, ClassLoader classLoader,
                           Resources resources, TargetMapping mapping) {
        mHostContext = hostContext;
        mPackageName = packageName;
        mClassLoader = classLoader;
        mResources = resources;
        mTargetMapping = mapping;
    }

    public static synchronized boolean hasInstance(String packageName) {
        return packageName != null && sInstances.containsKey(packageName);
    }

    /**
     * The loaded plugin packageName, or null when it is not loaded.
     */
    public static synchronized PluginInstance getInstance(String packageName) {
        return sInstances.get(packageName);
    }

    /**
     * Loads the installed plugin packageName: reads its manifest from the APK, makes its class
     * loader and resources. Returns the existing instance when it is already loaded, and null when
     * the plugin is not installed or its APK cannot be read.
     */
    public static synchronized PluginInstance load(Context context, String packageName) {
        // load is synchronized on the class, so concurrent loads of one package build a single
        // instance.
        PluginInstance instance = sInstances.get(packageName);
        if (instance != null) {
            return instance;
        }
        Context hostContext = context.getApplicationContext();
        File apk = PluginInstaller.getInstalledApk(hostContext, packageName);
        // Also false when the plugin was never installed.
        if (!apk.isFile()) {
            return null;
        }
        String apkPath = apk.getAbsolutePath();
        PackageInfo packageInfo = hostContext.getPackageManager().getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
        // The archive must declare the package it was installed under; otherwise it is not loaded.
        if (packageInfo == null || !packageName.equals(packageInfo.packageName)) {
            return null;
        }
        // getPackageArchiveInfo leaves these unset. Point them at the installed APK so code
        // reading the ApplicationInfo finds it.
        if (packageInfo.applicationInfo != null) {
            packageInfo.applicationInfo.sourceDir = apkPath;
            packageInfo.applicationInfo.publicSourceDir = apkPath;
        }
        try {
            // Optimized dex goes to plugins/<package>/dex, next to base.apk.
            File optimizedDir = new File(apk.getParentFile(), "dex");
            optimizedDir.mkdirs();
            // The host class loader is the parent, so classes the host has (MAActivity, MAService)
            // resolve to the host's copies. handlesIntents relies on that for its identity check.
            // There are no native library paths.
            ClassLoader classLoader = new DexClassLoader(apkPath, optimizedDir.getAbsolutePath(), null,
                    hostContext.getClassLoader());
            // createResources throws IllegalStateException, caught below. Nothing is cached on
            // failure, so a later load tries again.
            Resources resources = createResources(hostContext, apkPath);
            instance = new PluginInstance(hostContext, packageName, classLoader, resources,
                    new TargetMapping(packageInfo));
            sInstances.put(packageName, instance);
            return instance;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resources over the plugin APK, with the host's display metrics and configuration.
     */
    private static Resources createResources(Context hostContext, String apkPath) {
        try {
            // AssetManager's constructor and addAssetPath are not public API, so both are reached
            // by reflection.
            AssetManager assets = AssetManager.class.newInstance();
            ReflectUtil.invokeMethod(assets, "addAssetPath", new Class[]{String.class}, new Object[]{apkPath});
            Resources hostResources = hostContext.getResources();
            // The host's display metrics and configuration make plugin resources use the same
            // density and locale qualifiers.
            return new Resources(assets, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read resources of " + apkPath, e);
        }
    }

    public String getPackageName() {
        return mPackageName;
    }

    public ClassLoader getDexClassLoader() {
        return mClassLoader;
    }

    public Resources getResources() {
        return mResources;
    }

    public TargetMapping getTargetMapping() {
        return mTargetMapping;
    }

    /**
     * The plugin's application context: the host application with the plugin's resources and
     * class loader.
     */
    public synchronized Context getApplicationContext() {
        // Created once, under the instance lock.
        if (mApplicationContext == null) {
            // Only resources, assets and the class loader are the plugin's. Files, preferences and
            // system services stay the host's.
            mApplicationContext = new ContextWrapper(mHostContext) {
                @Override
                public Resources getResources() {
                    return mResources;
                }

                @Override
                public AssetManager getAssets() {
                    return mResources.getAssets();
                }

                @Override
                public ClassLoader getClassLoader() {
                    return mClassLoader;
                }
            };
        }
        return mApplicationContext;
    }

    /**
     * Points an intent for one of this plugin's activities at the activity proxy that hosts it,
     * chosen by the window style of the theme the plugin declares for it.
     * Intents for other components are left as they are.
     */
    public void remapStartActivityIntent(Intent intent) {
        // Only explicit intents naming this plugin are remapped.
        ComponentName component = intent.getComponent();
        if (component == null || !mPackageName.equals(component.getPackageName())) {
            return;
        }
        String activityName = component.getClassName();
        boolean floating = false;
        boolean translucent = false;
        ActivityInfo info = mTargetMapping.getActivityInfo(activityName);
        // getThemeResource falls back to the application theme. 0 means no theme is declared, and
        // the proxy is chosen as neither floating nor translucent.
        int theme = info == null ? 0 : info.getThemeResource();
        if (theme != 0) {
            Resources.Theme targetTheme = mResources.newTheme();
            targetTheme.applyStyle(theme, true);
            // Indices 0 and 1 below follow the order of this attribute array.
            TypedArray a = targetTheme.obtainStyledAttributes(new int[]{
                    android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
            floating = a.getBoolean(0, false);
            translucent = a.getBoolean(1, false);
            a.recycle();
        }
        // The component is replaced next, so these extras are the only record of the real target.
        intent.putExtra(ProxyIntentUtil.EXTRA_TARGET_PACKAGE, mPackageName);
        intent.putExtra(ProxyIntentUtil.EXTRA_TARGET_ACTIVITY, activityName);
        intent.setClassName(mHostContext.getPackageName(), ProxyIntentUtil.getActivityProxyClass(
                floating, translucent, ProxyIntentUtil.isProxyExtIntent(intent)));
    }

    /**
     * Points an intent for one of this plugin's services at the service proxy that runs it; a
     * service that handles intents one by one (overrides MAService.onHandleIntent) goes to an
     * IntentServiceProxy. Intents for other components are left as they are.
     */
    public void remapStartServiceIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !mPackageName.equals(component.getPackageName())) {
            return;
        }
        String serviceName = component.getClassName();
        intent.putExtra(ProxyIntentUtil.EXTRA_TARGET_PACKAGE, mPackageName);
        intent.putExtra(ProxyIntentUtil.EXTRA_TARGET_SERVICE, serviceName);
        intent.setClassName(mHostContext.getPackageName(),
                ProxyIntentUtil.getServiceProxyClass(mPackageName, serviceName,
                        handlesIntents(serviceName), ProxyIntentUtil.isProxyExtIntent(intent)));
    }

    /**
     * getMethod also finds inherited public methods. When the plugin does not override
     * onHandleIntent, the declaring class is MAService itself. Any failure, such as the class not
     * loading, counts as not handling intents.
     */
    private boolean handlesIntents(String serviceName) {
        try {
            Method method = mClassLoader.loadClass(serviceName).getMethod("onHandleIntent", Intent.class);
            return method.getDeclaringClass() != MAService.class;
        } catch (Exception e) {
            return false;
        }
    }
}
