/*
 * Adds only ActivateCountDownTicker to ActivityProxy itself, without the Translucent tracing
 * overrides.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class ActivityProxyTranslucentExt extends ActivityProxy implements ActivateCountDownTicker {
}
