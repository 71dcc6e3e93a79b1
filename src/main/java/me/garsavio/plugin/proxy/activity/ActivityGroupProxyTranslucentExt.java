/*
 * Adds only ActivateCountDownTicker to ActivityGroupProxy itself, without the Translucent tracing
 * overrides.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class ActivityGroupProxyTranslucentExt extends ActivityGroupProxy implements ActivateCountDownTicker {
}
