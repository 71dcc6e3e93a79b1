/*
 * Click handler for one banner page. It holds the banner and its position, both fixed at creation,
 * and passes them to the owning BannerView's onBannerClicked through the pager adapter's
 * bannerView field.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.view.View;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;

final class BannerItemClickListener implements View.OnClickListener {
    final BannerView.BannerPagerAdapter pagerAdapter;
    final DocServiceBannerInfo banner;
    final int position;

    BannerItemClickListener(BannerView.BannerPagerAdapter adapter, DocServiceBannerInfo info, int itemPosition) {
        this.pagerAdapter = adapter;
        this.banner = info;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        this.pagerAdapter.bannerView.onBannerClicked(this.banner, this.position);
    }
}
