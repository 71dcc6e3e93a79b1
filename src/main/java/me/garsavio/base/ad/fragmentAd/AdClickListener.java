/*
 * Handles a tap on a rendered local banner: it records a click event, reports the ad's click URLs,
 * then opens the ad URL and title in the common web view activity. When the ad carries share info
 * with a title, it also adds a share button and share content.
 */
package me.garsavio.base.ad.fragmentAd;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.ad.AdClickTracker;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.model.utils.EventLogger;

final class AdClickListener implements View.OnClickListener {

    final BannerAdFragment fragment;
    final BannerAdDetail adDetail;

    AdClickListener(BannerAdFragment fragment, BannerAdDetail adDetail) {
        this.fragment = fragment;
        this.adDetail = adDetail;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(fragment.getAppContext()).addEvent(fragment.getClickLogName());
        AdClickTracker.uploadClickUrls(fragment.getContext().getApplicationContext(), adDetail.clickUrls);

        // A title is the only share field checked; desc, image and url may still be null when
        // passed on.
        if (adDetail.share_info != null && adDetail.share_info.title != null) {
            ShareJs.ShareContent content = new ShareJs.ShareContent(adDetail.share_info.title, adDetail.share_info.desc,
                    adDetail.share_info.image, adDetail.share_info.url);

            adDetail.share_info.toString();

            NV.o(fragment.getActivity(), CommonWebViewActivity40.class, "z5", adDetail.adUrl,
                    "z6", adDetail.title, "ARG_SHOW_SHARE_BUTTON", true, "ARG_SHARE_CONTENT", content);
        } else {
            NV.o(fragment.getActivity(), CommonWebViewActivity40.class, "z5", adDetail.adUrl,
                    "z6", adDetail.title);
        }
    }
}
