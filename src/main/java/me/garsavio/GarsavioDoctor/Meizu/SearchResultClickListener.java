/*
 * Click handler that calls onSubmitProblem on the SearchResultActivity it was given.
 */
package me.garsavio.GarsavioDoctor.Meizu;

import android.view.View;

import me.garsavio.knowledge.search.SearchResultActivity;

/**
 * 点击提交问题
 */
final class SearchResultClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // null is passed instead of the clicked view.
        this.activity.onSubmitProblem(null);
    }
}
