/*
 * Adds only ActivateCountDownTicker to ListActivityProxy, again with no members.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class ListActivityProxyTranslucentExt extends ListActivityProxy implements ActivateCountDownTicker {
}
