/*
 * Assigns the title, attend and confirm TextViews of a TopicItemViewHolder from the item view by
 * the id names in its @ViewBinding annotations, casting each result to TextView.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class TopicItemViewHolder$$Processor<T extends TopicItemViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View itemView) {
		holder.mTitle = (TextView) getView(itemView, "media_item_topic_textview_title", holder.mTitle);
		holder.mAttend = (TextView) getView(itemView, "media_item_topic_textview_attend", holder.mAttend);
		holder.mConfirm = (TextView) getView(itemView, "media_item_topic_textview_confirm", holder.mConfirm);
	}
}
