package me.garsavio.plugin.ma;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;

import me.garsavio.plugin.PluginInstance;
import me.garsavio.plugin.api.IServiceProxy;

/**
 * Base class of a plugin's services. The host runs it inside a service proxy (ServiceProxy or
 * IntentServiceProxy), which calls the lifecycle methods below; a plugin service overrides the ones
 * it needs. Left as they are, they do what a Service would, through the proxy.
 */
public class MAService {

    /**
     * Set by the host proxy before onCreate; the default lifecycle and start methods below call
     * through mProxy, so they must not run before it is set.
     */
    private IServiceProxy mProxy;
    private String mTargetPackageName;

    public final void setServiceProxy(IServiceProxy proxy) {
        mProxy = proxy;
    }

    /**
     * The host service this plugin service runs in.
     */
    public final IServiceProxy getServiceProxy() {
        return mProxy;
    }

    public final void setTargetPackagename(String packageName) {
        mTargetPackageName = packageName;
    }

    /**
     * The plugin's package name, not the host's.
     */
    public String getPackageName() {
        return mTargetPackageName;
    }

    /**
     * IntentServiceProxy calls this once, after the proxy and package name are set.
     */
    public void onCreate() {
    }

    /**
     * Returns the binder clients bind to; a service that takes no binding returns null.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each default hands the call back to the proxy's base Service behaviour; an override that
     * never calls super skips that behaviour, such as queueing the intent or the base teardown.
     */
    public boolean onUnbind(Intent intent) {
        return mProxy.proxyOnUnbind(intent);
    }

    public void onDestroy() {
        mProxy.proxyOnDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mProxy.proxyOnConfigurationChanged(newConfig);
    }

    public void onLowMemory() {
        mProxy.proxyOnLowMemory();
    }

    public void onStart(Intent intent, int startId) {
        mProxy.proxyOnStart(intent, startId);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return mProxy.proxyOnStartCommand(intent, flags, startId);
    }

    /**
     * Work for one intent, on the worker thread of an IntentServiceProxy. A plugin service that
     * overrides this is run in an IntentServiceProxy; other services are never called here.
     */
    public void onHandleIntent(Intent intent) {
    }

    public void startActivity(Intent intent) {
        // In IntentServiceProxy the plugin remaps the intent in place before it is started.
        mProxy.proxyStartActivity(intent);
    }

    public ComponentName startService(Intent intent) {
        return mProxy.proxyStartService(intent);
    }

    public boolean stopService(Intent intent) {
        return mProxy.proxyStopService(intent);
    }

    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return mProxy.proxyBindService(intent, conn, flags);
    }

    /**
     * The plugin's own resources.
     */
    public Resources getResources() {
        // Looks the plugin up by the package from setTargetPackagename, so it needs that call
        // first.
        return PluginInstance.getInstance(mTargetPackageName).getResources();
    }

    /**
     * The host's package manager.
     */
    public PackageManager getPackageManager() {
        return mProxy.proxyGetPackageManager();
    }
}
