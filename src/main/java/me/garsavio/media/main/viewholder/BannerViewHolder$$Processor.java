/*
 * Assigns BannerViewHolder.mBannerView from the source view by the id string its @ViewBinding
 * names, casting the result to BannerView.
 */
package me.garsavio.media.main.viewholder;

import android.view.View;

import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class BannerViewHolder$$Processor<T extends BannerViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T data, View source) {
        data.mBannerView = (BannerView) getView(source, "media_banner_view", data.mBannerView);
    }
}
