package me.garsavio.knowledge.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SearchHistoryActivity$$Processor<T extends SearchHistoryActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T paramT, Context paramContext) {
    return paramT.getResources().getIdentifier("activity_search_history", "layout", paramContext.getPackageName());
  }

  /**
   * The click listener is attached only if the button exists in the layout; the view fields keep
   * their current values when their ids are missing.
   */
  protected void bindViewsInternal(T paramT) {
    View localView = getView(paramT, "search_bar_button", null);
    if (localView != null)
      localView.setOnClickListener(new SearchButtonClickListener(this, paramT));
    paramT.mSearchKeyView = ((EditText)getView(paramT, "search_bar_edittext", paramT.mSearchKeyView));
    paramT.mEmptyView = ((TextView)getView(paramT, "searchhistory_textview_empty", paramT.mEmptyView));
    paramT.mListView = ((ListView)getView(paramT, "searchhistory_listview_list", paramT.mListView));
  }
}
