/*
 * Processor for support-library Fragment subclasses, mirroring the platform fragment processor. It
 * resolves a layout from the nearest processor with a non-zero id and inflates it unattached.
 * Binding, extras and broadcast handling run this processor's hook and then each ancestor's.
 * Broadcast registration merges all actions into one filter and uses the fragment's activity as
 * the Context.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class V4FragmentProcessor<T extends Fragment> extends BaseProcessor {
     protected int layoutResource(T fragment, Context context) {
        return 0;
    }

    public View createView(T fragment, LayoutInflater inflater, ViewGroup container) {
        // This processor's layout is checked first, then the chain is walked while the id is still
        // 0.
        int layout = layoutResource(fragment, inflater.getContext());
        BaseProcessor processor = this;
        while (processor != null) {
            if (layout != 0) {
                break;
            }

            @SuppressWarnings("unchecked")
            V4FragmentProcessor<T> actual = (V4FragmentProcessor<T>) processor;
            layout = actual.layoutResource(fragment, inflater.getContext());
            processor = actual.mSuperProcessor;
        }
        if (layout != 0) {
            // attachToRoot is false; the fragment manager attaches the returned view.
            return inflater.inflate(layout, container, false);
        }
        // Null is returned when every processor in the chain reports 0.
        return null;
    }

    protected void bindViewsInternal(T fragment, View view){

    }

    public final void bindViews(T fragment, View view) {
        // Order: this processor's bindings, then each ancestor's up the chain.
        bindViewsInternal(fragment, view);
        @SuppressWarnings("unchecked")
        V4FragmentProcessor<T> super_ = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.bindViewsInternal(fragment, view);
            super_ = (V4FragmentProcessor<T>) super_.mSuperProcessor;
        }
    }

    // -- BroadcastReceiver
    protected IntentFilter getBroadcastIntentFilter(T fragment) {
        // The filter stays null until an action is found anywhere in the chain.
        IntentFilter filter = null;
        filter = addActions(filter, getBroadcastActions(fragment));
        @SuppressWarnings("unchecked")
        V4FragmentProcessor<T> super_ = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            filter = addActions(filter, super_.getBroadcastActions(fragment));
            super_ = (V4FragmentProcessor<T>) super_.mSuperProcessor;
        }
        return filter;
    }

    private IntentFilter addActions(IntentFilter filter, String[] actions) {
        // Skips null and empty arrays without creating a filter.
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
        // A detached fragment has no activity to supply the LocalBroadcastManager, so null is
        // returned.
        if (fragment.getActivity() != null) {
            IntentFilter filter = getBroadcastIntentFilter(fragment);
            if (filter != null) {
                receiver = new V4FragmentReceiver(this, fragment);
                // The returned receiver is needed to unregister it from the same activity's
                // manager.
                LocalBroadcastManager.getInstance(fragment.getActivity()).registerReceiver(receiver, filter);
            }
        }
        return receiver;
    }

    protected final void onReceiveBroadcast(T bindTo, Intent intent) {
        // Dispatches each intent to every processor, subclass first, whatever action matched.
        onReceiveBroadcastInternal(bindTo, intent);
        @SuppressWarnings("unchecked")
        V4FragmentProcessor<T> super_ = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.onReceiveBroadcastInternal(bindTo, intent);
            super_ = (V4FragmentProcessor<T>) super_.mSuperProcessor;
        }
    }

    protected void onReceiveBroadcastInternal(T bindTo, Intent intent) {
    }

    // param
    protected void parseExtrasInternal(T fragment, Bundle savedInstanceState) {
    }

    public final void parseExtras(T fragment, Bundle savedInstanceState) {
        // Each processor reads its extras from the same bundle, subclass first.
        parseExtrasInternal(fragment, savedInstanceState);
        @SuppressWarnings("unchecked")
        V4FragmentProcessor<T> super_ = (V4FragmentProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.parseExtrasInternal(fragment, savedInstanceState);
            super_ = (V4FragmentProcessor<T>) super_.mSuperProcessor;
        }
    }
}
