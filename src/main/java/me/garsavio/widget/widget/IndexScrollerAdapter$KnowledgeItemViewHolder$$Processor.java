/*
 * Binds the knowledge item holder's text field to the view that getView finds under the string key
 * "cell_symptoms_list" in the inflated row, passing the field's current value along.
 */
package me.garsavio.widget.widget;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class IndexScrollerAdapter$KnowledgeItemViewHolder$$Processor<T extends IndexScrollerAdapter.KnowledgeItemViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder_, View view_) {
        holder_.mTextView = (TextView)getView(view_, "cell_symptoms_list", holder_.mTextView);

    }

}
