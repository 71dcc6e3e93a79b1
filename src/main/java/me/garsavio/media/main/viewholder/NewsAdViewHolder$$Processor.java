/*
 * Assigns each view field of a NewsAdViewHolder from the item view, using the same id strings as
 * the holder's @ViewBinding annotations. GeneralProcessor.getView receives the item view, the id
 * name and the field's current value, and its result is cast to the field's declared type.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class NewsAdViewHolder$$Processor<T extends NewsAdViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View itemView) {
		holder.mImageView = (WebImageView) getView(itemView, "media_item_news_imageview", holder.mImageView);
		holder.mTitle = (TextView) getView(itemView, "media_item_news_textview_title", holder.mTitle);
		holder.mChannel = (TextView) getView(itemView, "media_item_news_textview_channel", holder.mChannel);
		holder.mDate = (TextView) getView(itemView, "media_item_news_textview_date", holder.mDate);
		holder.mLayout = (ViewGroup) getView(itemView, "media_item_news_layout", holder.mLayout);
		holder.djtAdContainer = (DJTAdContainer) getView(itemView, "media_item_news_DJT_ad_container", holder.djtAdContainer);
	}
}
