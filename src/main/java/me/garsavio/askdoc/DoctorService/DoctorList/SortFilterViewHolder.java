/*
 * Shows one filter option string in a single text cell. Every option uses the same layout, and the
 * text view is bound by name.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * filter view holder
 */
public class SortFilterViewHolder extends G7ViewHolder<String> {

    @ViewBinding(idStr = "filter_tv")
    TextView mTextView;

    @Override
    public int getViewLayout(String data) {
        return R.layout.cell_filter;
    }

    @Override
    protected void setData(Context context, String data) {
        mTextView.setText(data);
    }

}
