/*
 * Adds only ActivateCountDownTicker to TabActivityProxy itself, without the Translucent tracing
 * overrides.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class TabActivityProxyTranslucentExt extends TabActivityProxy implements ActivateCountDownTicker {
}
