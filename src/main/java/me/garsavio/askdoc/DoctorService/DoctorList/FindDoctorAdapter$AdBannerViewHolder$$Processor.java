/*
 * Fills an AdBannerViewHolder's single adView field by looking up the child named "banner_ad_view"
 * through the inherited getView and casting it to WebImageView.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FindDoctorAdapter$AdBannerViewHolder$$Processor<T extends FindDoctorAdapter.AdBannerViewHolder> extends GeneralProcessor<T>
{
    @Override
    protected void bindViewsInternal(T holder, View view)
    {
        holder.adView = ((WebImageView)getView(view, "banner_ad_view", holder.adView));
    }
}
