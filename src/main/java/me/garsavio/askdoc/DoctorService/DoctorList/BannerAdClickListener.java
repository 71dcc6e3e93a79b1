/*
 * Handles a tap on a banner ad by logging an event and opening CommonWebViewActivity40 with the
 * ad's URL and title. When the ad carries share info with a title, it also passes a share flag and
 * the share content.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.ad.fragmentAd.BannerAdDetail;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.model.utils.EventLogger;

final class BannerAdClickListener implements View.OnClickListener {

    final Context context;
    final BannerAdDetail detail;
    final AdBannerViewHolder holder;

    BannerAdClickListener(AdBannerViewHolder holder, Context context,
                          BannerAdDetail detail) {
        super();
        this.holder = holder;
        this.context = context;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // The event is logged through the application context before any navigation, so it is
        // recorded on both branches.
        EventLogger.getInstance(this.context.getApplicationContext()).addEvent("ADFindDocClick");
        // A share_info whose title is null is treated like no share_info at all, so the plain page
        // opens without the share extras.
        if ((this.detail.share_info != null)
                && (this.detail.share_info.title != null)) {

            ShareJs.ShareContent shareContent =
                    new ShareJs.ShareContent(this.detail.share_info.title,
                            this.detail.share_info.desc,
                            this.detail.share_info.image,
                            this.detail.share_info.url);
            this.detail.share_info.toString();

            // These are the same two key-value pairs as the plain branch, plus the share flag set
            // to true and the share content built above.
            NV.o(this.context, CommonWebViewActivity40.class,
                    "z5", this.detail.adUrl,
                    "z6", this.detail.title,
                    "ARG_SHOW_SHARE_BUTTON", true,
                    "ARG_SHARE_CONTENT", shareContent);
        } else {

            NV.o(this.context, CommonWebViewActivity40.class,
                    "z5", this.detail.adUrl, "z6", this.detail.title);
        }
    }
}
