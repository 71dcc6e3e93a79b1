/*
 * Fills AdBannerViewHolder's three view fields by looking up views in the cell by string id,
 * passing each field's current value to getView. The ids match the holder's @ViewBinding
 * annotations, so a renamed id must change in both places.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.view.ViewGroup;

import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class AdBannerViewHolder$$Processor<T extends AdBannerViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.adContainer = (ViewGroup) getView(view, "banner_ad_view_container", holder.adContainer);
        holder.adView = (WebImageView) getView(view, "banner_ad_view", holder.adView);
        holder.djtAdContainer = (DJTAdContainer) getView(view, "banner_DJT_ad_container", holder.djtAdContainer);
    }
}
