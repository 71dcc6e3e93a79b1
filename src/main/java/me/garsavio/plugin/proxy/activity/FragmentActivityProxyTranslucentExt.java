/*
 * Adds only ActivateCountDownTicker to FragmentActivityProxy itself, without the Translucent
 * tracing overrides.
 */
package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

public class FragmentActivityProxyTranslucentExt extends FragmentActivityProxy implements ActivateCountDownTicker {
}
