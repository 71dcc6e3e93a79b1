/*
 * Empty IntentServiceProxy subclass also typed as ProxyExtension; declares no members.
 */
package me.garsavio.plugin.proxy.service;

import me.garsavio.plugin.ProxyExtension;
import me.garsavio.plugin.proxy.IntentServiceProxy;

public class IntentServiceProxyExt9 extends IntentServiceProxy implements ProxyExtension {

}
