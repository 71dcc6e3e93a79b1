/*
 * Empty subclass of IntentServiceProxy; declares no members and inherits everything.
 */
package me.garsavio.plugin.proxy.service;

import me.garsavio.plugin.proxy.IntentServiceProxy;

public class IntentServiceProxy8 extends IntentServiceProxy {

}
