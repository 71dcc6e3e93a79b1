/*
 * Subclasses ListActivityProxy and adds only the ActivateCountDownTicker interface, with no
 * members.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class ListActivityProxyExt extends ListActivityProxy implements ActivateCountDownTicker {
}
