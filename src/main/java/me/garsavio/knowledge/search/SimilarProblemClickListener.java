/*
 * Handles a tap on a similar problem by logging SIMILAR_PRO, reading the problem from the view's
 * tag, and passing its id and the fragment's current mSearchKey to NV.o.
 */
package me.garsavio.knowledge.search;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchResultProblem;

final class SimilarProblemClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    SimilarProblemClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.logClick("SIMILAR_PRO");
        // Unlike the doctor and pedia listeners, the tag is cast without a type check.
        SearchResultProblem problem = (SearchResultProblem) view.getTag();
        NV.o(this.fragment, "me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM", "f1", problem.getProblemId(), "z1", this.fragment.mSearchKey);
    }
}
