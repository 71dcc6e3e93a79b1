/*
 * Binds the filter cell's text view by the resource name "filter_tv" from an inflated row, passing
 * the current field value along.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class SortFilterViewHolder$$Processor<T extends SortFilterViewHolder> extends GeneralProcessor<T> {


    @Override
    protected void bindViewsInternal(T target, View contentView) {
        target.mTextView = (android.widget.TextView) getView(contentView, "filter_tv", target.mTextView);
    }

}
