/*
 * Renders one sort option string as a list cell. The layout is always
 * cell_doc_service_sort_list_item, and setData writes the string into sortTypeView, which must
 * already be bound from tv_sort_type by SortViewHolder$$Processor.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.g7anno.annotation.ViewBinding;

public class SortViewHolder extends G7ViewHolder<String> {

    @ViewBinding(idStr="tv_sort_type")
    protected TextView sortTypeView;

    @Override
    protected void setData(Context context, String s) {
        sortTypeView.setText(s);
    }

    @Override
    public int getViewLayout(String data) {
        return LayoutRes2.cell_doc_service_sort_list_item;
    }
}
