/*
 * Hosts a plugin's MAService as an IntentService inside the host process. The first intent to
 * arrive through onStartCommand, onBind or bindService carries the target class and package as
 * extras. loadTargetService then takes one of two paths: it builds that class from the plugin's
 * class loader and runs its onCreate, or, when the plugin is not loaded here, it stops this proxy
 * and hands a rebuilt intent to PluginLoader. Once target is set, lifecycle and Context calls go
 * to it. The target reaches the IntentService base code through the proxyXxx methods, which call
 * super directly, so they do not loop back into the forwarding overrides.
 */
package me.garsavio.plugin.proxy;

import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import me.garsavio.plugin.PluginInstance;
import me.garsavio.plugin.api.IServiceProxy;
import me.garsavio.plugin.loader.PluginLoader;
import me.garsavio.plugin.ma.MAService;
import me.garsavio.plugin.util.ProxyIntentUtil;

/**
 * Runs a plugin MAService that handles intents one at a time: each started intent is queued by the
 * IntentService base and handed to the target's onHandleIntent on the worker thread. Loading and
 * forwarding work as in ServiceProxy; the proxyXxx methods give the target the base behaviour.
 */
public class IntentServiceProxy extends IntentService implements IServiceProxy {

    /**
     * Set once this instance decides to stop because the plugin is missing. From then on
     * loadTargetService does nothing, and onStartCommand returns START_NOT_STICKY instead of
     * queueing the intent.
     */
    private boolean bIsStopping = false;

    /**
     * Null until loadTargetService succeeds. It is never replaced afterwards, because loading only
     * runs while it is null.
     */
    private MAService target;

    public IntentServiceProxy() {
        // The IntentService base uses this string as the name of its worker thread.
        super("IntentServiceProxy");
    }

    /**
     * Loads the target at most once, so later intents reuse the same instance. A class that cannot
     * be found, accessed or instantiated is only printed. Target then stays null, and every
     * forwarding method falls back to the base behaviour.
     */
    public void loadTargetService(Intent intent) {
        if (target == null && !bIsStopping) {
            String serviceName = intent.getStringExtra(ProxyIntentUtil.EXTRA_TARGET_SERVICE);
            String packageName = intent.getStringExtra(ProxyIntentUtil.EXTRA_TARGET_PACKAGE);

            if (!PluginInstance.hasInstance(packageName)) {
                // The plugin is not loaded in this process: stop, and let the loader load it and
                // send the intent again.
                bIsStopping = true;
                // Stops this proxy before the reload is requested. The bIsStopping flag set just
                // above keeps any intent that still reaches this instance from loading or being
                // queued.
                super.stopSelf();
                // A missing class name becomes an empty string, so a ComponentName can still be
                // built from the package alone.
                if (serviceName == null) {
                    serviceName = "";
                }
                // Without a package name there is nothing to load, so the service only stops.
                if (!TextUtils.isEmpty(packageName)) {
                    // The copy gets the plugin's own package and class as its component before it
                    // goes through genProxyExtIntent and loadTargetAndRun. The caller's intent is
                    // left unchanged.
                    Intent ext = new Intent(intent);
                    ext.setComponent(new ComponentName(packageName, serviceName));
                    ProxyIntentUtil.genProxyExtIntent(this, ext);
                    PluginLoader.loadTargetAndRun(this, ext);
                }
            } else {
                try {
                    PluginInstance cpp = PluginInstance.getInstance(packageName);
                    // The class comes from the plugin's DexClassLoader, not from the host's
                    // loader. asSubclass rejects any class that is not an MAService.
                    Class<?> targetServiceCls = cpp.getDexClassLoader().loadClass(serviceName);
                    target = targetServiceCls.asSubclass(MAService.class).newInstance();
                    // The proxy and package name are handed over before onCreate, so the target
                    // can already reach the proxy while it is being created.
                    target.setServiceProxy(this);
                    target.setTargetPackagename(packageName);
                    target.onCreate();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Service getService() {
        return this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread, one intent at a time. An intent queued while no
        // target is loaded is dropped here.
        if (target != null && intent != null) {
            target.onHandleIntent(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            // Binding can be the first call a proxy receives, so it also loads the target. With no
            // target, the bind returns a null binder.
            loadTargetService(intent);
        }
        return target != null ? target.onBind(intent) : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Each forwarded callback falls back to the base when no target is loaded. A loaded target
        // reaches that same base code only through the matching proxyXxx method.
        return target != null ? target.onUnbind(intent) : super.onUnbind(intent);
    }

    @Override
    public boolean proxyOnUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void proxyOnRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        // With a target loaded, the base onDestroy, which ends the worker thread, runs only if the
        // target calls proxyOnDestroy.
        if (target != null) {
            target.onDestroy();
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void proxyOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (target != null) {
            target.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void proxyOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        if (target != null) {
            target.onLowMemory();
        } else {
            super.onLowMemory();
        }
    }

    @Override
    public void proxyOnLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The base onStart is what posts the intent to the worker for onHandleIntent. With a
        // target loaded, that happens only if the target calls proxyOnStart.
        if (target != null) {
            target.onStart(intent, startId);
        } else {
            super.onStart(intent, startId);
        }
    }

    @Override
    public void proxyOnStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as a restarted sticky service receives, carries no target extras. The
        // proxy therefore stops rather than trying to load anything.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        loadTargetService(intent);
        if (target != null) {
            return target.onStartCommand(intent, flags, startId);
        }
        // Without a target, a stopping proxy returns START_NOT_STICKY so the system does not
        // restart it. Otherwise the base queues the intent, and onHandleIntent drops it because
        // target is null.
        return bIsStopping ? START_NOT_STICKY : super.onStartCommand(intent, flags, startId);
    }

    @Override
    public int proxyOnStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void startActivity(Intent intent) {
        if (target != null) {
            target.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void proxyStartActivity(Intent intent) {
        // These callbacks look up the plugin by the target's package name. They rewrite the intent
        // through that PluginInstance before the real call on the base Context.
        PluginInstance.getInstance(target.getPackageName()).remapStartActivityIntent(intent);
        super.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent intent) {
        return target != null ? target.startService(intent) : super.startService(intent);
    }

    @Override
    public ComponentName proxyStartService(Intent intent) {
        PluginInstance.getInstance(target.getPackageName()).remapStartServiceIntent(intent);
        return super.startService(intent);
    }

    @Override
    public boolean stopService(Intent intent) {
        return target != null ? target.stopService(intent) : super.stopService(intent);
    }

    @Override
    public boolean proxyStopService(Intent intent) {
        PluginInstance.getInstance(target.getPackageName()).remapStartServiceIntent(intent);
        return super.stopService(intent);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        // Unlike the other forwards there is no base fallback. Without an intent or a loaded
        // target, the bind reports false.
        boolean bRet = false;
        if (intent != null) {
            loadTargetService(intent);
            if (target != null) {
                bRet = target.bindService(intent, conn, flags);
            }
        }
        return bRet;
    }

    @Override
    public boolean proxyBindService(Intent intent, ServiceConnection conn, int flags) {
        PluginInstance.getInstance(target.getPackageName()).remapStartServiceIntent(intent);
        return super.bindService(intent, conn, flags);
    }

    @Override
    public Resources getResources() {
        // Once a target is loaded, resources and the package manager are whatever the target
        // returns.
        return target != null ? target.getResources() : super.getResources();
    }

    @Override
    public PackageManager getPackageManager() {
        return target != null ? target.getPackageManager() : super.getPackageManager();
    }

    @Override
    public PackageManager proxyGetPackageManager() {
        return super.getPackageManager();
    }

    @Override
    public SharedPreferences proxyGetSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(name, mode);
    }

    @Override
    public void proxyFinalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void proxyDump(FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(fd, writer, args);
    }
}
