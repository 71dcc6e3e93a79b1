package me.garsavio.plugin.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.plugin.ActivateCountDownTicker;
import me.garsavio.plugin.ProxyExtension;

/**
 * The extras a proxy intent carries, and the choice of host proxy class for a plugin component.
 */
public final class ProxyIntentUtil {

    /** Package name of the plugin a proxy intent is for (the spelling is the one the proxies read). */
    public static final String EXTRA_TARGET_PACKAGE = "plugin_extra_target_pacakgename";
    /** Class name of the plugin service a service proxy runs. */
    public static final String EXTRA_TARGET_SERVICE = "plugin_extra_target_service";
    /** Class name of the plugin activity an activity proxy runs. */
    public static final String EXTRA_TARGET_ACTIVITY = "plugin_extra_target_activity";
    /** Class name of the plugin activity RootActivity opens once the plugin is loaded. */
    public static final String EXTRA_REDIRECT_ACTIVITY = "plugin_extra_target_redirect_activity";
    /** Set when the intent comes from an extension proxy, whose targets stay in extension proxies. */
    public static final String EXTRA_PROXY_EXT = "plugin_extra_proxy_ext";

    /** Number of numbered service proxies of each kind (ServiceProxy1 … ServiceProxy10). */
    private static final int SERVICE_PROXY_SLOTS = 10;

    private static final String SERVICE_PROXY_PACKAGE = "me.garsavio.plugin.proxy.service.";
    private static final String ACTIVITY_PROXY_PACKAGE = "me.garsavio.plugin.proxy.activity.";

    /** Plugin service (package/class) to the number of the proxy that runs it. */
    private static final Map<String, Integer> sServiceSlots = new HashMap<String, Integer>();
    private static int sNextSlot = 0;

    private ProxyIntentUtil() {
    }

    /**
     * Marks intent as coming from an extension proxy when context is one, and clears the mark
     * otherwise.
     */
    public static void genProxyExtIntent(Context context, Intent intent) {
        // Both ProxyExtension and ActivateCountDownTicker contexts count as extension proxies.
        boolean ext = context instanceof ProxyExtension || context instanceof ActivateCountDownTicker;
        // Writing false as well as true clears a mark copied over from an earlier intent, as new
        // Intent(intent) does.
        intent.putExtra(EXTRA_PROXY_EXT, ext);
    }

    public static boolean isProxyExtIntent(Intent intent) {
        return intent.getBooleanExtra(EXTRA_PROXY_EXT, false);
    }

    /**
     * The activity proxy that hosts a plugin activity: a floating (dialog) theme gets
     * DialogActivityProxy, a translucent one ActivityProxyTranslucent, any other ActivityProxy.
     */
    public static String getActivityProxyClass(boolean floating, boolean translucent, boolean ext) {
        // Floating wins over translucent. Example: floating=false, translucent=true, ext=true
        // gives me.garsavio.plugin.proxy.activity.ActivityProxyTranslucentExt.
        String name = floating ? "DialogActivityProxy" : translucent ? "ActivityProxyTranslucent" : "ActivityProxy";
        return ACTIVITY_PROXY_PACKAGE + name + (ext ? "Ext" : "");
    }

    /**
     * The root activity that installs and loads a plugin before opening one of its activities.
     */
    public static String getRootActivityClass(boolean ext) {
        return ACTIVITY_PROXY_PACKAGE + (ext ? "RootActivityExt" : "RootActivity");
    }

    /**
     * The service proxy that runs the plugin service targetPackage/targetService. Each plugin
     * service keeps its proxy number for the life of the process, so starting, stopping and
     * binding it all reach the same proxy; past ten services the numbers are shared.
     */
    public static synchronized String getServiceProxyClass(String targetPackage, String targetService,
                                                           boolean intentService, boolean ext) {
        // Keyed by package and class, so the same class name in two plugins gets separate numbers.
        // The map and counter are shared state, hence synchronized.
        String key = targetPackage + "/" + targetService;
        Integer slot = sServiceSlots.get(key);
        if (slot == null) {
            // Numbers run 1 to 10 in order of first request: the 1st service gets 1, the 10th 10,
            // the 11th 1 again. The number ignores intentService and ext, so slot 3 with both set
            // gives IntentServiceProxyExt3.
            slot = Integer.valueOf(sNextSlot % SERVICE_PROXY_SLOTS + 1);
            sNextSlot++;
            sServiceSlots.put(key, slot);
        }
        return SERVICE_PROXY_PACKAGE + (intentService ? "IntentServiceProxy" : "ServiceProxy")
                + (ext ? "Ext" : "") + slot;
    }
}
