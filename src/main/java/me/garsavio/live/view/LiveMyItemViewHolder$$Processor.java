/*
 * Fills the six view fields of a LiveMyItemViewHolder through getView and a cast. Five names match
 * those used for LiveItemViewHolder, plus lesson_count for the lesson counter.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

/* Generated class from Adapter. Do not modify! */
public class LiveMyItemViewHolder$$Processor<T extends LiveMyItemViewHolder> extends GeneralProcessor<T>{

	@Override
	protected void bindViewsInternal(T __holder, View view) {

		__holder.mImageView = (me.garsavio.base.image.WebImageView) getView(view, "live_item_iv_image", __holder.mImageView);
		__holder.mTitleView = (android.widget.TextView) getView(view, "live_item_tv_title", __holder.mTitleView);
		__holder.mContentView = (android.widget.TextView) getView(view, "live_item_tv_content", __holder.mContentView);
		__holder.mViewNumView = (android.widget.TextView) getView(view, "live_item_tv_view_num", __holder.mViewNumView);
		__holder.mStatusView = (android.widget.TextView) getView(view, "live_item_tv_status", __holder.mStatusView);
		__holder.mLessonCount = (android.widget.TextView) getView(view, "lesson_count", __holder.mLessonCount);
	}
}
