/*
 * Binds a history row holder's text view, clear icon and tag container by resource name from an
 * inflated row, passing each field's current value with the lookup. The adapter runs this once for
 * each newly inflated row.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QuickSearchHistoryBaseAdapter$QuickSearchHistoryViewHolder$$Processor<T extends QuickSearchHistoryBaseAdapter.QuickSearchHistoryViewHolder> extends GeneralProcessor<T> {


    @Override
    protected void bindViewsInternal(T target, View contentView) {
        target.mTextView = (android.widget.TextView) getView(contentView, "search_history_textview_cell", target.mTextView);
        target.mImageView = (android.widget.ImageView) getView(contentView, "clear_button", target.mImageView);
        target.mTagContainer = (android.widget.LinearLayout) getView(contentView, "tag_container", target.mTagContainer);
    }

}
