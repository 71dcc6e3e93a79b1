/*
 * Records a banner click event that reports the clicked banner's rank, for a banner shown by a
 * BannerViewHolder.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.model.utils.EventLogger;

final class BannerClickListener implements BannerView.OnBannerClickListener {

    final BannerViewHolder bannerHolder;
    final Context context;

    BannerClickListener(BannerViewHolder holder, Context context) {
        this.bannerHolder = holder;
        this.context = context;
    }

    /**
     * The position i is zero-based, so it is logged plus one: a click at index 0 is reported as
     * rank 1. The banner info argument is not read.
     */
    @Override
    public final void onClick(DocServiceBannerInfo docServiceBannerInfo, int i) {
        EventLogger.getInstance(this.context).addEvent("SpecialSubjectArea", "banner_rank", String.valueOf(i + 1));
    }
}
