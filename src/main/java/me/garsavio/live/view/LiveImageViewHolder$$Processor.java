/*
 * Fills the five view fields of a LiveImageViewHolder from an inflated view. It looks each one up
 * by its string resource name through the inherited getView and casts the result to the field's
 * declared type.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

/* Generated class from Adapter. Do not modify! */
public class LiveImageViewHolder$$Processor<T extends LiveImageViewHolder> extends GeneralProcessor<T>{

	@Override
	protected void bindViewsInternal(T __holder, View view) {

		// Each lookup also passes the field's current value to getView as the third argument.
		__holder.mLeftImageContent = (me.garsavio.live.widget.LiveWebImageView) getView(view, "live_msg_left_image_content", __holder.mLeftImageContent);
		__holder.mContentLayout = (android.widget.FrameLayout) getView(view, "live_msg_layout_content", __holder.mContentLayout);
		__holder.mRightImageContent = (me.garsavio.live.widget.LiveWebImageView) getView(view, "live_msg_right_image_content", __holder.mRightImageContent);
		__holder.mSendFailButton = (android.widget.ImageView) getView(view, "live_msg_right_image_fail", __holder.mSendFailButton);
		__holder.mSendProgressBar = (android.widget.ProgressBar) getView(view, "live_msg_right_image_progressbar", __holder.mSendProgressBar);
	}
}
