/*
 * Forwards every click, with the clicked view, to onSubmitProblem on the V8 search activity. The
 * processor given at construction is only kept in a field.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class SubmitProblemClickListener2 implements View.OnClickListener {
    final SearchResultActivityV8$$Processor processor;

    final SearchResultActivityV8 activity;

    SubmitProblemClickListener2(SearchResultActivityV8$$Processor searchResultActivityV8$$Processor, SearchResultActivityV8 searchResultActivityV8) {
        this.processor = searchResultActivityV8$$Processor;
        this.activity = searchResultActivityV8;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSubmitProblem(view);
    }
}
