package me.garsavio.plugin;

/**
 * Marks the activity proxies of the extension set (the *Ext classes). An intent sent from one of
 * them is flagged by ProxyIntentUtil.genProxyExtIntent, so the plugin activity it starts is hosted
 * by an extension proxy again.
 */
public interface ActivateCountDownTicker {
}
