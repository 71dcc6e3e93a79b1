/*
 * Fills QAUnknownHolder's annotated view by assigning the result of getView for the id name
 * myproblem_system_hint_textview, cast to TextView.
 */
package me.garsavio.base.adapter;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class QAUnknownHolder$$Processor<T extends QAUnknownHolder> extends GeneralProcessor<T>
{
    @Override
    protected void bindViewsInternal(T target, View source)
    {
		target.mContentView = (android.widget.TextView)this.getView(source, "myproblem_system_hint_textview", target.mContentView);
    }
}
