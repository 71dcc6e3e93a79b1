/*
 * Binds SortViewHolder's sortTypeView by looking up the view named tv_sort_type under the parent,
 * passing the field's current value to getView.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SortViewHolder$$Processor<T extends SortViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View parent) {
        t.sortTypeView = (TextView) getView(parent, "tv_sort_type", t.sortTypeView);
    }
}
