/*
 * Extends RootActivity with ActivateCountDownTicker and, at construction, stores a reference to
 * itself in myContext.
 */
package me.garsavio.plugin.proxy.activity;

import android.content.Context;

import me.garsavio.plugin.ActivateCountDownTicker;

public class RootActivityExt extends RootActivity implements ActivateCountDownTicker {

    protected Context myContext;

    public RootActivityExt() {
        super();
        myContext = this;
    }
}
