/*
 * Base Application that wires broadcast handling through a ContextProcessor. onCreate asks
 * ProcessorRegistry for a processor that matches the runtime subclass and, if one exists, has it
 * create a receiver bound to this instance. onTerminate unregisters that receiver from
 * LocalBroadcastManager. Subclasses override onUserLaunchApp, which the processor calls for the
 * g7_user_launch action.
 */
package me.garsavio.G7Annotation.Application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.processor.ContextProcessor;

public abstract class G7Application extends Application {

    private BroadcastReceiver mBroadcastReceiver = null;
    private ContextProcessor mContextProcessor = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // getClass() returns the concrete subclass, so the lookup uses that class; a null result
        // means no processor and no receiver.
        mContextProcessor = (ContextProcessor) ProcessorRegistry.adaptProcessor(getClass());
        if (mContextProcessor != null) {
            mBroadcastReceiver = mContextProcessor.createBroadcastReceiver(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    /**
     * Empty by default; the annotation ties it to BC_USER_ALUNCH so that the processor calls it
     * for that broadcast.
     */
    @BroadcastResponder(action = BroadcastType.BC_USER_ALUNCH)
    protected void onUserLaunchApp(Context context, Intent intent) {
    }
}
