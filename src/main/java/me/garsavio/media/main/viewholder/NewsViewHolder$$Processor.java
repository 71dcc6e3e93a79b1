/*
 * Fills the eight view fields of a NewsViewHolder from the item view. Each is looked up by the id
 * name its @ViewBinding annotation uses, and the field's current value is passed to
 * GeneralProcessor.getView.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class NewsViewHolder$$Processor<T extends NewsViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View itemView) {
		holder.mImageView = (WebImageView) getView(itemView, "media_item_news_imageview", holder.mImageView);
		holder.mTitle = (TextView) getView(itemView, "media_item_news_textview_title", holder.mTitle);
		holder.mTag = (TextView) getView(itemView, "media_item_news_textview_tag", holder.mTag);
		holder.mChannel = (TextView) getView(itemView, "media_item_news_textview_channel", holder.mChannel);
		holder.mDate = (TextView) getView(itemView, "media_item_news_textview_date", holder.mDate);
		holder.mFavor = (TextView) getView(itemView, "media_item_news_textview_favor", holder.mFavor);
		holder.mReply = (TextView) getView(itemView, "media_item_news_textview_reply", holder.mReply);
		// mLayout is declared as a plain View, so this result needs no cast.
		holder.mLayout = getView(itemView, "media_item_news_layout", holder.mLayout);
	}
}
