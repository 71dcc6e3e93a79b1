/*
 * Binds SimilarProblemsFragmentV8 to the layout named fragment_data_list_model, looked up by name
 * at run time, and copies the z7 and f1 string extras into its two @IntentArgs fields.
 */
package me.garsavio.knowledge.similar;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SimilarProblemsFragmentV8$$Processor<T extends SimilarProblemsFragmentV8> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        // A null bundle leaves both fields as they were.
        if(bundle != null) {
            // Each getString uses the field's current value as its default, so a key missing from
            // the bundle keeps that field unchanged.
            fragment.mSearchKey = bundle.getString("z7", fragment.mSearchKey);
            fragment.mProblemId = bundle.getString("f1", fragment.mProblemId);
        }

    }
}
