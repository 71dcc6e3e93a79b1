/*
 * Wraps another ItemBinder for problem cards. Binding and the layout come from the delegate. A tap
 * first runs the delegate's onClick, then passes the tagged problem's id and the stored source tag
 * to NV.of with the reorder-to-front flag.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchResultProblem;

final class ProblemWrapperBinder implements ItemBinder {
    final ItemBinder delegate;
    final Activity activity;
    final String sourceTag;

    @Override
    public final void bind(View view, Object data) {
        // Casting before delegating makes a non-SearchResultProblem item fail here rather than
        // inside the delegate.
        SearchResultProblem item = (SearchResultProblem) data;
        this.delegate.bind(view, item);
    }

    @Override
    public final int getItemLayoutRes() {
        return this.delegate.getItemLayoutRes();
    }

    @Override
    public final void onClick(View view) {
        // The inner binder's click runs first. The problem page then opens with the
        // reorder-to-front flag.
        this.delegate.onClick(view);
        // A tag that is not a SearchResultProblem throws only after the delegate's click has
        // already run.
        SearchResultProblem item = (SearchResultProblem) view.getTag();
        NV.of(this.activity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM", "f1", item.getProblemId(), "z1", this.sourceTag);
    }

    ProblemWrapperBinder(ItemBinder delegate2, Activity activity, String sourceTag) {
        this.delegate = delegate2;
        this.activity = activity;
        this.sourceTag = sourceTag;
    }
}
