/*
 * Binds the group title holder's text field to the view that getView finds under the string key
 * "group_title" in the inflated row, passing the field's current value along.
 */
package me.garsavio.widget.widget;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class IndexScrollerAdapter$GroupTitleViewHolder$$Processor<T extends IndexScrollerAdapter.GroupTitleViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder_, View view_) {
        holder_.mTextView = (TextView)getView(view_, "group_title", holder_.mTextView);

    }

}
