/*
 * Sets ReplyFloorHolder's messageTv from the inflated cell by looking up the cell_message_textview
 * id string and casting the result to TextView.
 */
package me.garsavio.media.community.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ReplyFloorHolder$$Processor<T extends ReplyFloorHolder> extends GeneralProcessor<T>{

	@Override
	protected void bindViewsInternal(T target, View view) {
		target.messageTv = (TextView) getView(view, "cell_message_textview", target.messageTv);
	}
}
