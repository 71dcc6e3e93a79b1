/*
 * Runs in the host as a Service that, on the first onStartCommand or onBind, loads a plugin
 * service class through the plugin's class loader and hands lifecycle and context calls to that
 * instance. The plugin and class names come from extras on the incoming Intent. When no
 * PluginInstance exists for the package yet, the proxy stops itself and passes a rebuilt Intent to
 * PluginLoader.loadTargetAndRun. Most overrides call the target when one is loaded and otherwise
 * use the Service base behavior, while the proxy* methods reach the base implementation directly.
 */
package me.garsavio.plugin.proxy;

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
import me.garsavio.plugin.ma.MAService;
import me.garsavio.plugin.util.ProxyIntentUtil;

public class ServiceProxy extends Service implements IServiceProxy {

    public static final String META_DATA_NAME = "target";

    /**
     * Set once the plugin was missing and stopSelf was requested; nothing here clears it, so this
     * instance never loads a target afterwards.
     */
    private boolean bIsStopping = false;

    /**
     * Plugin service instance; null until loadTargetService succeeds, and the overrides test it to
     * choose between forwarding and base behavior.
     */
    private MAService target;

    /**
     * Does nothing when a target is already loaded or the service is stopping, so repeated start
     * and bind calls create only one instance.
     */
    public void loadTargetService(Intent intent) {
        if (target == null && !bIsStopping) {
            String serviceName = intent.getStringExtra("plugin_extra_target_service");
            String packageName = intent.getStringExtra("plugin_extra_target_pacakgename");

            // Plugin not loaded yet: stop this proxy and hand the loader a copy of the intent
            // aimed at the wanted component.
            if (!PluginInstance.hasInstance(packageName)) {

                bIsStopping = true;
                super.stopSelf();

                // ComponentName rejects a null class name, so a missing extra becomes an empty
                // class name.
                if (serviceName == null) {
                    serviceName = "";
                }

                if (!TextUtils.isEmpty(packageName)) {
                    Intent ext = new Intent(intent);
                    ext.setComponent(new ComponentName(packageName, serviceName));
                    ProxyIntentUtil.genProxyExtIntent(this, ext);
                    me.garsavio.plugin.loader.PluginLoader.loadTargetAndRun(this, ext);
                }
            } else {
                try {
                    PluginInstance cpp = PluginInstance.getInstance(packageName);
                    // The class must extend MAService, or asSubclass throws an unchecked
                    // ClassCastException that the catch blocks below do not handle; newInstance
                    // also needs an accessible no-argument constructor.
                    Class<?> targetServiceCls = cpp.getDexClassLoader().loadClass(serviceName);
                    target = targetServiceCls.asSubclass(MAService.class).newInstance();
                    // Proxy and package name are set before onCreate so the plugin service has
                    // them during creation.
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
        return ServiceProxy.this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            loadTargetService(intent);
        }
        // With no target, null is returned, which the platform treats as a refused bind.
        return target != null ? target.onBind(intent) : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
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
    public void onCreate() {
        super.onCreate();
    }

    /**
     * With a target, only the target's onDestroy runs here; the base implementation is reachable
     * through proxyOnDestroy.
     */
    @Override
    public void onDestroy() {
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

    /**
     * Unlike onStartCommand, this never tries to load a target, and a null intent, as after a
     * sticky restart, stops the service.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            stopSelf();
        } else {
            if (target != null) {
                target.onStart(intent, startId);
            } else {
                super.onStart(intent, startId);
            }
        }
    }

    @Override
    public void proxyOnStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        // A null intent stops the service, but the base onStartCommand still runs and supplies the
        // return value.
        if (intent == null) {
            stopSelf();
            result = super.onStartCommand(intent, flags, startId);
        } else {
            loadTargetService(intent);
            if (target != null) {
                result = target.onStartCommand(intent, flags, startId);
            } else {
                result = super.onStartCommand(intent, flags, startId);
            }
        }

        return result;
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

    /**
     * Needs a loaded target, since its package name selects the PluginInstance that rewrites the
     * intent before the real start.
     */
    @Override
    public void proxyStartActivity(Intent intent) {
        PluginInstance cpp = PluginInstance.getInstance(target.getPackageName());
        cpp.remapStartActivityIntent(intent);
        super.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent intent) {
        return target != null ? target.startService(intent) : super.startService(intent);
    }

    @Override
    public ComponentName proxyStartService(Intent intent) {
        PluginInstance cpp = PluginInstance.getInstance(target.getPackageName());
        cpp.remapStartServiceIntent(intent);
        return super.startService(intent);
    }

    @Override
    public boolean stopService(Intent intent) {
        return target != null ? target.stopService(intent) : super.stopService(intent);
    }

    /**
     * Stopping also uses remapStartServiceIntent, so the stop intent is rewritten the same way as
     * a start and likewise needs a loaded target.
     */
    @Override
    public boolean proxyStopService(Intent intent) {
        PluginInstance cpp = PluginInstance.getInstance(target.getPackageName());
        cpp.remapStartServiceIntent(intent);
        return super.stopService(intent);
    }

    /**
     * Loads the target from this outgoing intent when none exists, then lets the target bind;
     * returns false without binding when the intent is null or no target is loaded.
     */
    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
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
        PluginInstance cpp = PluginInstance.getInstance(target.getPackageName());
        cpp.remapStartServiceIntent(intent);
        return super.bindService(intent, conn, flags);
    }

    /**
     * Once a target is loaded, Resources and the PackageManager come from it;
     * proxyGetPackageManager still gives the host's own.
     */
    @Override
    public Resources getResources() {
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
