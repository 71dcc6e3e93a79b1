/*
 * Binds the single text view of a drug-name row, found by the name cell_symptoms_list inside the
 * row view, to DrugsItemViewHolder.mTextView.
 */
package me.garsavio.knowledge.drugs;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class DrugsFragment$DrugsItemViewHolder$$Processor<T extends DrugsFragment.DrugsItemViewHolder> extends GeneralProcessor<T>
{

    public DrugsFragment$DrugsItemViewHolder$$Processor()
    {
    }

    @Override
    protected void bindViewsInternal(T drugsitemviewholder, View view)
    {
        drugsitemviewholder.mTextView = (TextView)getView(view, "cell_symptoms_list", drugsitemviewholder.mTextView);
    }
}
