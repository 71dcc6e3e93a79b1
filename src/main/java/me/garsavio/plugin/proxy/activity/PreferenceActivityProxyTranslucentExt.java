/*
 * Adds only ActivateCountDownTicker to PreferenceActivityProxy itself, without the Translucent
 * tracing overrides.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class PreferenceActivityProxyTranslucentExt extends PreferenceActivityProxy implements ActivateCountDownTicker {
}
