/*
 * Stand-in for the broadcastex library's BroadcastReceiverEx (no registry serves it): a receiver
 * that is also the click listener of one view, so a @BroadBusReceiver method can take both the
 * clicked view's Context and the extras of the last broadcast. BroadcastSender.bindView sets it on
 * the view whose id it was registered with.
 */
package me.skyun.broadcastex.api;

import android.content.BroadcastReceiver;
import android.view.View;

public abstract class BroadcastReceiverEx extends BroadcastReceiver implements View.OnClickListener {

    private final int mViewId;

    public BroadcastReceiverEx(int viewId) {
        mViewId = viewId;
    }

    public int getViewId() {
        return mViewId;
    }
}
