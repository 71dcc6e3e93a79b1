/*
 * Fills QATextViewHolder's annotated view by assigning the result of getView for the id name
 * qa_text_view, cast to QATextView.
 */
package me.garsavio.base.adapter;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QATextViewHolder$$Processor<T extends QATextViewHolder> extends GeneralProcessor<T>
{
    @Override
    protected void bindViewsInternal(T target, View source)
    {
		target.mTextView = (me.garsavio.base.view.QATextView)this.getView(source, "qa_text_view", target.mTextView);
    }
}
