/*
 * Binds the container field of HotWordViewHolder by looking up, inside the row view, the view
 * whose id name is hot_search_keyword_layout.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class HotWordViewHolder$$Processor<T extends HotWordViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mContainer = (LinearLayout) getView(view, "hot_search_keyword_layout", t.mContainer);
    }
}
