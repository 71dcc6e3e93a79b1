/*
 * Forwards every click, with the clicked view, to onBack on the V8 search activity it was built
 * with. The processor reference is only stored.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class SearchResultActivityV8BackClickListener implements View.OnClickListener {
    final SearchResultActivityV8$$Processor processor;

    final SearchResultActivityV8 activity;

    SearchResultActivityV8BackClickListener(SearchResultActivityV8$$Processor searchResultActivityV8$$Processor, SearchResultActivityV8 searchResultActivityV8) {
        this.processor = searchResultActivityV8$$Processor;
        this.activity = searchResultActivityV8;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBack(view);
    }
}
