/*
 * Binds SimilarProblemsFragment to the layout named fragment_data_list_model, looked up by name at
 * run time, and copies string extras from a bundle into the fragment's four @IntentArgs fields.
 */
package me.garsavio.knowledge.similar;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SimilarProblemsFragment$$Processor<T extends SimilarProblemsFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T fragment, Bundle bundle) {
        // A null bundle leaves every field as it was.
        if(bundle != null) {
            // Each getString passes the field's current value as the default, so a missing key
            // keeps that field unchanged; for example, a bundle holding only f1 sets mProblemId
            // alone.
            fragment.mDiseaseType = bundle.getString("z4", fragment.mDiseaseType);
            fragment.mSearchKey = bundle.getString("z7", fragment.mSearchKey);
            fragment.mProblemId = bundle.getString("f1", fragment.mProblemId);
            fragment.mDiseaseName = bundle.getString("z1", fragment.mDiseaseName);
        }

    }
}
