/*
 * Binds CommonAdHolder's five view fields by looking up each view in the inflated cell by its id
 * name. It casts where the field type is narrower than View and passes the field's current value
 * to getView.
 */
package me.garsavio.base.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class CommonAdHolder$$Processor<T extends CommonAdHolder> extends GeneralProcessor<T> {
  @Override protected void bindViewsInternal(T target, View view) {
    target.rootView = getView(view, "common_ad_layout", target.rootView);
    target.adImageLayout = (RelativeLayout)getView(view, "common_ad_image_layout", target.adImageLayout);
    target.adImageView = (WebImageView)getView(view, "common_ad_image", target.adImageView);
    target.cancelButton = (ImageView)getView(view, "common_ad_cancel", target.cancelButton);
    target.bottomLine = getView(view, "common_ad_bottom_line", target.bottomLine);
  }
}
