/*
 * Forwards every click, with the clicked view, to quickAsk on the V8 search activity given at
 * construction. The processor reference is only held in a field.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class QuickAskClickListener implements View.OnClickListener {
    final SearchResultActivityV8$$Processor processor;

    final SearchResultActivityV8 activity;

    QuickAskClickListener(SearchResultActivityV8$$Processor searchResultActivityV8$$Processor, SearchResultActivityV8 searchResultActivityV8) {
        this.processor = searchResultActivityV8$$Processor;
        this.activity = searchResultActivityV8;
    }

    @Override
    public final void onClick(View view) {
        this.activity.quickAsk(view);
    }
}
