/*
 * Processor for android.app.Fragment subclasses. It supplies a layout for createView, binds views,
 * parses extras, and registers a local broadcast receiver. Hooks chain through mSuperProcessor:
 * layout stops at the first non-zero id, while binding, extras and broadcast handling run this
 * processor first and then each ancestor. Broadcast registration uses the fragment's activity as
 * the Context, so it requires the fragment to be attached.
 */
package me.garsavio.g7anno.processor;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * android.app.Fragment exists only from Honeycomb onward.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class FragmentProcessor<T extends Fragment> extends BaseProcessor {
    protected int layoutResource(T fragment, Context context) {
        return 0;
    }

    public View createView(T fragment, LayoutInflater inflater, ViewGroup container) {
        // This processor's layout is read first. The loop then repeats the check on this processor
        // and moves up while the id stays 0.
        int layout = layoutResource(fragment, inflater.getContext());
        BaseProcessor processor = this;
        while (processor != null) {
            if (layout != 0) {
                break;
            }

            @SuppressWarnings("unchecked")
            FragmentProcessor<T> actual = (FragmentProcessor<T>) processor;
            layout = actual.layoutResource(fragment, inflater.getContext());
            processor = actual.mSuperProcessor;
        }
        if (layout != 0) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            return inflater.inflate(layout, container, false);
        }
        // Null means no processor in the chain provided a layout.
        return null;
    }

    protected void bindViewsInternal(T fragment, View view) {
    }

    public final void bindViews(T fragment, View view) {
        // Bindings run subclass first, then ancestors, all against the same inflated view.
        bindViewsInternal(fragment, view);
        @SuppressWarnings("unchecked")
        FragmentProcessor<T> super_ = (FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.bindViewsInternal(fragment, view);
            super_ = (FragmentProcessor<T>) super_.mSuperProcessor;
        }
    }

    // -- BroadcastReceiver
    protected final IntentFilter getBroadcastIntentFilter(T fragment) {
        // The result is null unless some processor in the chain returns actions.
        IntentFilter filter = null;
        filter = addActions(filter, getBroadcastActions(fragment));
        @SuppressWarnings("unchecked")
        FragmentProcessor<T> super_ = (FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            filter = addActions(filter, super_.getBroadcastActions(fragment));
            super_ = (FragmentProcessor<T>) super_.mSuperProcessor;
        }
        return filter;
    }

    private IntentFilter addActions(IntentFilter filter, String[] actions) {
        // Null or empty arrays are skipped, so no filter is created for them.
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

    protected String[] getBroadcastActions(T fragment) {
        return new String[0];
    }

    public final BroadcastReceiver createBroadcastReceiver(T fragment) {
        BroadcastReceiver receiver = null;
        // Without an attached activity there is no Context for LocalBroadcastManager, so null is
        // returned and nothing is registered.
        if (fragment.getActivity() != null) {
            IntentFilter filter = getBroadcastIntentFilter(fragment);
            if (filter != null) {
                receiver = new FragmentReceiver(this, fragment);
                // The manager comes from the activity, so the caller must unregister from that
                // same instance.
                LocalBroadcastManager.getInstance(fragment.getActivity()).registerReceiver(receiver, filter);
            }
        }
        return receiver;
    }

    protected final void onReceiveBroadcast(T bindTo, Intent intent) {
        // Every processor in the chain receives each intent, subclass first.
        onReceiveBroadcastInternal(bindTo, intent);
        @SuppressWarnings("unchecked")
        FragmentProcessor<T> super_ = (FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.onReceiveBroadcastInternal(bindTo, intent);
            super_ = (FragmentProcessor<T>) super_.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T bindTo, Intent intent) {
    }

    // param
    protected void parseExtrasInternal(T fragment, Bundle savedInstanceState) {
    }

    public final void parseExtras(T fragment, Bundle savedInstanceState) {
        // Extras are parsed subclass first, then each ancestor, all with the same bundle.
        parseExtrasInternal(fragment, savedInstanceState);
        @SuppressWarnings("unchecked")
        FragmentProcessor<T> super_ = (FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.parseExtrasInternal(fragment, savedInstanceState);
            super_ = (FragmentProcessor<T>) super_.mSuperProcessor;
        }
    }
}
