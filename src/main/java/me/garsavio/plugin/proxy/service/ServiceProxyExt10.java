/*
 * Empty ServiceProxy subclass also typed as ProxyExtension; declares no members.
 */
package me.garsavio.plugin.proxy.service;

import me.garsavio.plugin.ProxyExtension;
import me.garsavio.plugin.proxy.ServiceProxy;

public class ServiceProxyExt10  extends ServiceProxy implements ProxyExtension {

}
