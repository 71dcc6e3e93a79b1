/*
 * Binds the single text view of a group header row, found by the name group_title inside the row
 * view, to GroupTitleViewHolder.mTextView.
 */
package me.garsavio.knowledge.drugs;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class DrugsFragment$GroupTitleViewHolder$$Processor<T extends DrugsFragment.GroupTitleViewHolder> extends GeneralProcessor<T>
{

    public DrugsFragment$GroupTitleViewHolder$$Processor()
    {
    }

    @Override
    protected void bindViewsInternal(T grouptitleviewholder, View view)
    {
        grouptitleviewholder.mTextView = (TextView)getView(view, "group_title", grouptitleviewholder.mTextView);
    }
}
