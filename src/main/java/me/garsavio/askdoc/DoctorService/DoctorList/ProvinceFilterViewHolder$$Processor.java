/*
 * Binds the text field of ProvinceFilterViewHolder by looking up the view whose id name is
 * filter_tv inside the row view.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProvinceFilterViewHolder$$Processor<T extends ProvinceFilterViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mTextView = (TextView) getView(view, "filter_tv", t.mTextView);
    }
}
