package me.garsavio.plugin.proxy.activity;

import me.garsavio.plugin.ActivateCountDownTicker;

/**
 * Adds only ActivateCountDownTicker to DialogActivityProxy, so it keeps DialogActivityProxy's
 * tracing overrides.
 */
public class DialogActivityProxyExt extends DialogActivityProxy implements ActivateCountDownTicker {
}
