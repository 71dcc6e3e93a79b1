/*
 * Row holder for a plain string, shown as the only text in the filter cell layout. mTextView is
 * bound through its filter_tv id name, and setData writes the string into it as is.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ProvinceFilterViewHolder extends G7ViewHolder<String> {

    @ViewBinding(idStr = "filter_tv")
    TextView mTextView;

    @Override
    public int getViewLayout(String s) {
        return AppResourceIds.LayoutRes2.cell_filter;
    }

    @Override
    protected void setData(Context context, String s) {
        this.mTextView.setText(s);
    }
}
