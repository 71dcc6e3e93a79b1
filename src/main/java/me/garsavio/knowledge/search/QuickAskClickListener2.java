/*
 * Forwards each click, with its view, to the activity's quickAsk; the processor passed to the
 * constructor is only kept in a field.
 */
package me.garsavio.knowledge.search;

import android.view.View;

final class QuickAskClickListener2 implements View.OnClickListener {
    final SearchResultActivity activity;
    final SearchResultActivity$$Processor processor;

    QuickAskClickListener2(SearchResultActivity$$Processor processor, SearchResultActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.quickAsk(v);
    }
}
