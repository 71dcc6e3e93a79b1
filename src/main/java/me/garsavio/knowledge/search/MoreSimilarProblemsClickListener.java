/*
 * When the "more" entry is tapped, decides which arguments go to NV.o with
 * SimilarProblemsActivity. The choice depends on the fragment's mMoreDiseaseName and mProblemId,
 * both read at click time.
 */
package me.garsavio.knowledge.search;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.similar.SimilarProblemsActivity;

final class MoreSimilarProblemsClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    MoreSimilarProblemsClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // There are three cases. With no disease name and no problem id, the more-disease key and
        // type are sent. With no name but a problem id, only the id is sent under f1. With a
        // non-empty name, the key, type and name are sent, whatever mProblemId holds.
        if (TextUtils.isEmpty(this.fragment.mMoreDiseaseName)) {
            if (TextUtils.isEmpty(this.fragment.mProblemId)) {
                NV.o(this.fragment, SimilarProblemsActivity.class, "z7", this.fragment.getMoreDiseaseKey(), "z4", this.fragment.mMoreDiseaseType);
            } else {
                NV.o(this.fragment, SimilarProblemsActivity.class, "f1", this.fragment.mProblemId);
            }
        } else {
            NV.o(this.fragment, SimilarProblemsActivity.class, "z7", this.fragment.getMoreDiseaseKey(), "z4", this.fragment.mMoreDiseaseType, "z1", this.fragment.mMoreDiseaseName, "z7", this.fragment.mMoreDiseaseName);
        }
    }
}
