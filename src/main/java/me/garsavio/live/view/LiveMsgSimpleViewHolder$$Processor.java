/*
 * Fills the single text field of a LiveMsgSimpleViewHolder by looking up live_msg_tv_simple_text
 * in the inflated view and casting it to TextView.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

/* Generated class from Adapter. Do not modify! */
public class LiveMsgSimpleViewHolder$$Processor<T extends LiveMsgSimpleViewHolder> extends GeneralProcessor<T>{

	@Override
	protected void bindViewsInternal(T __holder, View view) {

		__holder.mSimpleTextView = (android.widget.TextView) getView(view, "live_msg_tv_simple_text", __holder.mSimpleTextView);
	}
}
