/*
 * Fills each view field of a CommonAdHolder by looking up the resource names that match its
 * @ViewBinding annotations, passing each field's current value along to getView.
 */
package me.garsavio.base.ad.independentAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Binds the views of a {@link CommonAdHolder} by their resource names.<p/>
 *
 * @see me.garsavio.G7Annotation.Adapter.G7ViewHolder
 * @see me.garsavio.g7anno.processor.GeneralProcessor
 */
public class CommonAdHolder$$Processor<T extends CommonAdHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View viewSource) {
        // rootView is the view that AdImageLoadCallback and AdCloseClickListener show and hide, so
        // this name must resolve in the ad cell layout.
        target.rootView = getView(viewSource, "common_ad_layout", target.rootView);
        // Each cast throws ClassCastException if the layout uses another widget type under that
        // name.
        target.adImageLayout = (RelativeLayout)getView(viewSource, "common_ad_image_layout", target.adImageLayout);
        target.adImageView = (WebImageView)getView(viewSource, "common_ad_image", target.adImageView);
        target.cancelButton = (ImageView)getView(viewSource, "common_ad_cancel", target.cancelButton);
        target.bottomLine = getView(viewSource, "common_ad_bottom_line", target.bottomLine);
    }
}
