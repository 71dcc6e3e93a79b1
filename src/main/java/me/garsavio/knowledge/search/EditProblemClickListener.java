/*
 * Forwards every click, with the clicked view, to onClickEditProblem on the V8 search activity it
 * was built with. The processor passed alongside is only kept in a field.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class EditProblemClickListener implements View.OnClickListener {
    final SearchResultActivityV8$$Processor processor;

    final SearchResultActivityV8 activity;

    EditProblemClickListener(SearchResultActivityV8$$Processor searchResultActivityV8$$Processor, SearchResultActivityV8 searchResultActivityV8) {
        this.processor = searchResultActivityV8$$Processor;
        this.activity = searchResultActivityV8;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickEditProblem(view);
    }
}
