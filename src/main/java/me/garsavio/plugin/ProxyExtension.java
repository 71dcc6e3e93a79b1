package me.garsavio.plugin;

/**
 * Marks the service proxies of the extension set (ServiceProxyExtN, IntentServiceProxyExtN). An
 * intent sent from one of them is flagged by ProxyIntentUtil.genProxyExtIntent, so the plugin
 * service it starts is hosted by an extension proxy again.
 */
public interface ProxyExtension {
}
