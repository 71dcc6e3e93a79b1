/*
 * Supplies the fragment's layout, looked up by name in the context's package at runtime, and binds
 * the view named searchresult_layout_container into the host's mContainer field, where every
 * result cell is later added.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class SearchResultFragmentV8$$Processor<T extends SearchResultFragmentV8> extends V4FragmentProcessor<T> {
    @Override protected int layoutResource(T host, Context context) {
        return host.getResources().getIdentifier("view_search_result_container", "layout", context.getPackageName());
    }

    @Override protected void bindViewsInternal(T host, View view) {
        host.mContainer = (LinearLayout) getView(view, "searchresult_layout_container", host.mContainer);
    }
}
