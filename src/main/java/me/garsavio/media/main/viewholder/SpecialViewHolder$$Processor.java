/*
 * Fills the image, title and layout fields of a SpecialViewHolder from the item view by the id
 * names in its @ViewBinding annotations. Each result is cast to the field's declared type, so the
 * layout view must be a LinearLayout.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SpecialViewHolder$$Processor<T extends SpecialViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View itemView) {
		holder.mImageView = (WebImageView) getView(itemView, "media_item_special_imageview", holder.mImageView);
		holder.mTitle = (TextView) getView(itemView, "media_item_special_textview_title", holder.mTitle);
		holder.mLayout = (LinearLayout) getView(itemView, "media_item_special_layout", holder.mLayout);
	}
}
