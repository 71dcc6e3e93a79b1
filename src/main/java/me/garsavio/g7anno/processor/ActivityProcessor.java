/*
 * Base for processors tied to an Activity subclass, whose hooks supply a layout id, view binding,
 * extras parsing, broadcast actions and broadcast handling. Each chained method runs this
 * processor's hook and then each ancestor's, following mSuperProcessor. Layout lookup stops at the
 * first non-zero id, while broadcast actions from every processor merge into one filter. A single
 * receiver then routes each intent back through the whole chain.
 */
package me.garsavio.g7anno.processor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;

public abstract class ActivityProcessor<T extends Activity> extends BaseProcessor {
    /**
     * The order matters: window features must be requested before setContentView, and views exist
     * to bind only after the layout is set.
     */
    public final void generalProcess(T activity, Bundle savedInstanceState) {
        // config window
        makeFullScreen(activity);
        // receive params from intent
        parseExtras(activity, savedInstanceState);
        // content view
        setContentView(activity);
        // must be called after setContentView
        bindViews(activity);
    }

    /**
     * Returning false by default leaves the window untouched.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Zero means this processor supplies no layout, and the search continues to its ancestor.
     */
    protected int layoutResource(T activity, Context context) {
        return 0;
    }

    /**
     * Example: if the subclass's processor returns 0 and its parent's returns a layout id, the
     * parent's layout is set. If every processor returns 0, setContentView is never called.
     */
    public void setContentView(T activity) {
        int layout = 0;
        BaseProcessor processor = this;
        while (processor != null) {
            if (layout != 0) {
                break;
            }
            @SuppressWarnings("unchecked")
            ActivityProcessor<T> actual = (ActivityProcessor<T>) processor;
            layout = actual.layoutResource(activity, activity);
            processor = actual.mSuperProcessor;
        }

        if (layout != 0) {
            activity.setContentView(layout);
        }
    }

    public final void makeFullScreen(T activity) {
        if (isFullScreen()) {
            // Android requires requestWindowFeature to run before content is added, which
            // generalProcess ensures by calling this first.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void bindViewsInternal(T activity) {
    }

    /**
     * The subclass's bindings run before its ancestors', so for a field bound by both the
     * ancestor's assignment lands last.
     */
    public final void bindViews(T activity) {
        bindViewsInternal(activity);
        @SuppressWarnings("unchecked")
        ActivityProcessor<T> super_ = (ActivityProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.bindViewsInternal(activity);
            super_ = (ActivityProcessor<T>) super_.mSuperProcessor;
        }
    }

    // -- BroadcastReceiver
    protected final IntentFilter getBroadcastIntentFilter(T activity) {
        // The filter stays null until some processor in the chain reports at least one action.
        IntentFilter filter = null;
        filter = addActions(filter, getBroadcastActions(activity));
        @SuppressWarnings("unchecked")
        ActivityProcessor<T> super_ = (ActivityProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            filter = addActions(filter, super_.getBroadcastActions(activity));
            super_ = (ActivityProcessor<T>) super_.mSuperProcessor;
        }
        return filter;
    }

    /**
     * Null or empty arrays are skipped without creating a filter. Duplicate actions are passed to
     * addAction as they are.
     */
    private IntentFilter addActions(IntentFilter filter, String[] actions) {
        if (actions != null && actions.length > 0) {
            if (filter == null) {
                filter = new IntentFilter();
            }
            for (String action: actions) {
                filter.addAction(action);
            }
        }
        return filter;
    }

    protected String[] getBroadcastActions(T activity) {
        // An empty array adds nothing, so a chain of defaults yields a null filter.
        return new String[0];
    }

    public final BroadcastReceiver createBroadcastReceiver(T activity) {
        IntentFilter filter = getBroadcastIntentFilter(activity);
        BroadcastReceiver receiver = null;
        // With no actions anywhere in the chain, nothing is registered and null is returned.
        // Otherwise the returned receiver is what the caller needs to unregister from the same
        // LocalBroadcastManager.
        if (filter != null) {
            receiver = new ActivityReceiver(this, activity);
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        }
        return receiver;
    }

    protected final void onReceiveBroadcast(T activity, Intent intent) {
        // Every processor in the chain sees each intent, not only the one whose actions matched.
        onReceiveBroadcastInternal(activity, intent);
        @SuppressWarnings("unchecked")
        ActivityProcessor<T> super_ = (ActivityProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.onReceiveBroadcastInternal(activity, intent);
            super_ = (ActivityProcessor<T>) super_.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T activity, Intent intent) {
    }

    // -- params
    protected void parseExtrasInternal(T activity, Bundle savedInstanceState) {
    }

    public final void parseExtras(T activity, Bundle savedInstanceState) {
        // The subclass's extras are read first, then each ancestor's, all against the same
        // savedInstanceState.
        parseExtrasInternal(activity, savedInstanceState);
        @SuppressWarnings("unchecked")
        ActivityProcessor<T> super_ = (ActivityProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.parseExtrasInternal(activity, savedInstanceState);
            super_ = (ActivityProcessor<T>) super_.mSuperProcessor;
        }
    }
}
