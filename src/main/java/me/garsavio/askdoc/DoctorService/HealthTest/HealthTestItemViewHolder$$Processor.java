/*
 * Binds a list row's image and two text views, named image_view, title_tv and second_title_tv,
 * into HealthTestItemViewHolder. Unlike the fragment processors it supplies no layout, because the
 * holder names its own in getViewLayout.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HealthTestItemViewHolder$$Processor<T extends me.garsavio.askdoc.DoctorService.HealthTest.HealthTestItemViewHolder> extends GeneralProcessor<T> {

  @Override
  protected void bindViewsInternal(T target,  View sourceView) {
    target.mImageView = (WebImageView) getView(sourceView, "image_view",  target.mImageView);
    target.mTitleTV = (TextView) getView(sourceView, "title_tv",  target.mTitleTV);
    target.mSecondTitleTV = (TextView) getView(sourceView, "second_title_tv",  target.mSecondTitleTV);
  }
}
