/*
 * Wires SearchHistoryActivity to its activity_search_history layout. The search button gets a
 * SearchButtonClickListener, and the search edit text, empty-state text and history list are found
 * by id name and cast into the three view fields.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SearchHistoryActivity$$Processor<T extends SearchHistoryActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_search_history", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T target) {
    View view = getView(target, "search_bar_button", null);
    // When no search_bar_button view exists, the click listener is skipped, but the three field
    // lookups below still run.
    if (view != null)
      view.setOnClickListener(new SearchButtonClickListener(this, target));
    target.mSearchKeyView = ((EditText)getView(target, "search_bar_edittext", target.mSearchKeyView));
    target.mEmptyView = ((TextView)getView(target, "searchhistory_textview_empty", target.mEmptyView));
    target.mListView = ((ListView)getView(target, "searchhistory_listview_list", target.mListView));
  }
}
