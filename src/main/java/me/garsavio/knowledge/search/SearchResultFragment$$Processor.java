/*
 * Attaches the fragment's views and layout by resource name, not by compiled id. Both the
 * container id and the layout id are looked up at runtime for the V4FragmentProcessor base to use.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SearchResultFragment$$Processor<T extends SearchResultFragment> extends V4FragmentProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mContainer = (LinearLayout) getView(view, "searchresult_layout_container", t.mContainer);
    }

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("view_search_result_container", "layout", context.getPackageName());
    }
}
