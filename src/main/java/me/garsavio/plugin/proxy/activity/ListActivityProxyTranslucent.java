/*
 * Subclasses ListActivityProxy with no members, interfaces or tracing overrides of its own.
 */
package me.garsavio.plugin.proxy.activity;

public class ListActivityProxyTranslucent extends ListActivityProxy {

}
