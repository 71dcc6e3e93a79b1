/*
 * Binds SearchHistoryViewHolder's only field, mTextView, by finding the
 * search_history_textview_cell view inside a history row and casting it to TextView.
 */
package me.garsavio.knowledge.search;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SearchHistoryBaseAdapter$SearchHistoryViewHolder$$Processor<T extends SearchHistoryBaseAdapter.SearchHistoryViewHolder> extends GeneralProcessor<T> {
  protected void bindViewsInternal(T target, View view) {
    target.mTextView = ((TextView)getView(view, "search_history_textview_cell", target.mTextView));
  }
}
