/*
 * Forwards every click, with the clicked view, to onClickSurvey on the V8 search activity. The
 * processor reference passed in is only stored.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class SurveyClickListener implements View.OnClickListener {
    final SearchResultActivityV8$$Processor processor;

    final SearchResultActivityV8 activity;

    SurveyClickListener(SearchResultActivityV8$$Processor searchResultActivityV8$$Processor, SearchResultActivityV8 searchResultActivityV8) {
        this.processor = searchResultActivityV8$$Processor;
        this.activity = searchResultActivityV8;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickSurvey(view);
    }
}
