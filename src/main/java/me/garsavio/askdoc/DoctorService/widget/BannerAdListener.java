package me.garsavio.askdoc.DoctorService.widget;

import java.util.ArrayList;

import com.talsarel.ads.view.BannerListener;

import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;

/**
 * When the ad cannot be shown, its banner is taken out of the shared list and the view is rebuilt from
 * what remains.
 */
final class BannerAdListener implements BannerListener {
    final BannerView bannerView;
    final ArrayList banners;
    final DocServiceBannerInfo banner;

    BannerAdListener(BannerView view, ArrayList bannerList, DocServiceBannerInfo info) {
        this.bannerView = view;
        this.banners = bannerList;
        this.banner = info;
    }

    @Override
    public final void onAdFailed() {
        // removeFakeData runs on the list before this banner is removed and the list is passed to
        // updateBanners.
        this.bannerView.removeFakeData(this.banners);
        this.banners.remove(this.banner);
        this.bannerView.updateBanners(this.banners);
    }

    @Override
    public final void onAdShown() {
    }
}
