/*
 * Binds the image, duration and title views of a LiveSegViewHolder, looked up by their id names
 * within the row view passed in.
 */
package me.garsavio.live;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class LiveSegViewHolder$$Processor<T extends LiveSegViewHolder> extends GeneralProcessor<T> {
  protected void bindViewsInternal(T target, View source) {
    target.mImageView = (WebImageView) getView(source, "live_intro_iv_video_seg_image", target.mImageView);
    target.mDurationView = (TextView) getView(source, "live_intro_iv_video_seg_duration", target.mDurationView);
    target.mTitleView = (TextView) getView(source, "live_intro_iv_video_seg_title", target.mTitleView);
  }
}
