/*
 * Fills the image, duration, title, subject and layout fields of a VideoSegmentItemHolder from the
 * item view by the id names in its @ViewBinding annotations. Every result except mLayout, a plain
 * View, is cast to its field type.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class VideoSegmentItemHolder$$Processor<T extends VideoSegmentItemHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View itemView) {
		holder.mImageView = (WebImageView) getView(itemView, "media_item_imageview", holder.mImageView);
		holder.mVideoDuration = (TextView) getView(itemView, "video_duration", holder.mVideoDuration);
		holder.mTitle = (TextView) getView(itemView, "media_item_textview_title", holder.mTitle);
		holder.mSubject = (TextView) getView(itemView, "media_item_subject_textview", holder.mSubject);
		holder.mLayout = getView(itemView, "media_item_layout", holder.mLayout);
	}
}
