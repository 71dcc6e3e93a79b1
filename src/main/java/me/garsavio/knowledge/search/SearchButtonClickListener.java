/*
 * Forwards each click, with its view, to the history activity's onSearchClicked; the processor
 * passed to the constructor is only kept in a field.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
    final SearchHistoryActivity activity;
    final SearchHistoryActivity$$Processor processor;

    SearchButtonClickListener(SearchHistoryActivity$$Processor processor, SearchHistoryActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onSearchClicked(v);
    }
}
