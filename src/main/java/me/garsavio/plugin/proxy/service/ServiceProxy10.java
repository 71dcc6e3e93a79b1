/*
 * Empty subclass of ServiceProxy; declares no members and inherits everything.
 */
package me.garsavio.plugin.proxy.service;

import me.garsavio.plugin.proxy.ServiceProxy;

public class ServiceProxy10  extends ServiceProxy {

}
