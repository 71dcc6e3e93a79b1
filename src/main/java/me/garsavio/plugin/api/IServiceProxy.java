package me.garsavio.plugin.api;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * What a host service proxy offers the plugin service it runs (MAService): the proxy itself, and
 * the base Service behaviour of each call, reached without going through the proxy's forwarding
 * overrides (which would call the plugin service again).
 */
public interface IServiceProxy {

    /**
     * The host Service running the plugin service, for Context calls the plugin service cannot
     * make itself.
     */
    Service getService();

    boolean proxyOnUnbind(Intent intent);

    void proxyOnRebind(Intent intent);

    void proxyOnDestroy();

    void proxyOnConfigurationChanged(Configuration newConfig);

    void proxyOnLowMemory();

    void proxyOnStart(Intent intent, int startId);

    /**
     * Returns the start mode computed by the base Service.onStartCommand.
     */
    int proxyOnStartCommand(Intent intent, int flags, int startId);

    void proxyStartActivity(Intent intent);

    ComponentName proxyStartService(Intent intent);

    boolean proxyStopService(Intent intent);

    boolean proxyBindService(Intent intent, ServiceConnection conn, int flags);

    PackageManager proxyGetPackageManager();

    SharedPreferences proxyGetSharedPreferences(String name, int mode);

    /**
     * Declared to throw Throwable, like Object.finalize.
     */
    void proxyFinalize() throws Throwable;

    void proxyDump(FileDescriptor fd, PrintWriter writer, String[] args);
}
