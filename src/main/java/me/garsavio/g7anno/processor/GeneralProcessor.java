/*
 * Processor for an arbitrary object paired with a view: it parses extras and then binds views.
 * Each step runs this processor's hook and then each ancestor's, following mSuperProcessor.
 */
package me.garsavio.g7anno.processor;

import android.os.Bundle;
import android.view.View;

public abstract class GeneralProcessor<T> extends BaseProcessor {
    /**
     * Extras are parsed before binding, so bindings can use values already parsed.
     */
    public final void generalProcess(T obj, View view, Bundle savedInstanceState) {
        // receive params from intent
        parseExtras(obj, savedInstanceState);
        bindViews(obj, view);
    }

    // -- views
    protected void bindViewsInternal(T obj, View view) {
    }

    public final void bindViews(T obj, View view) {
        // Subclass bindings run before ancestors', all against the same view. With no ancestors
        // only this hook runs.
        bindViewsInternal(obj, view);
        @SuppressWarnings("unchecked")
        GeneralProcessor<T> super_ = (GeneralProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.bindViewsInternal(obj, view);
            super_ = (GeneralProcessor<T>) super_.mSuperProcessor;
        }
    }

    // params
    protected void parseExtrasInternal(T obj, Bundle savedInstanceState) {
    }

    public final void parseExtras(T obj, Bundle savedInstanceState) {
        // The same savedInstanceState, possibly null, reaches every processor in the chain.
        parseExtrasInternal(obj, savedInstanceState);
        @SuppressWarnings("unchecked")
        GeneralProcessor<T> super_ = (GeneralProcessor<T>) this.mSuperProcessor;
        while (super_ != null) {
            super_.parseExtrasInternal(obj, savedInstanceState);
            super_ = (GeneralProcessor<T>) super_.mSuperProcessor;
        }
    }
}
