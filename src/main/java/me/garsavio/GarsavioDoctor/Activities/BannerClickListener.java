/*
 * Opens a self-check banner's URL in CommonWebViewActivity40 when tapped, logging a click event
 * first. If the banner's share_info has a title, the page also gets a share button and a
 * ShareJs.ShareContent built from share_info; otherwise it opens without share extras.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.model.data.SelfBanner;
import me.garsavio.model.utils.EventLogger;

final class BannerClickListener implements View.OnClickListener {
    final SelfBanner banner;
    final SelfCheckHomeActivity activity;

    BannerClickListener(SelfCheckHomeActivity activity, SelfBanner selfBanner) {
        this.activity = activity;
        this.banner = selfBanner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A null or empty URL skips both the event log and the navigation, so the tap does
        // nothing.
        if (!TextUtils.isEmpty(this.banner.getUrl())) {
            EventLogger.getInstance(this.activity.getApplicationContext()).addEvent("SelfCheckBottomBannerClick");
            // If share_info or its title is missing, the plain page opens; testing share_info
            // first keeps the title check from dereferencing null.
            if (this.banner.share_info == null || this.banner.share_info.title == null) {
                NV.o(this.activity, CommonWebViewActivity40.class, "z5", this.banner.getUrl(), "z6", this.banner.getTitle(), "block_image", Boolean.valueOf(false));
                return;
            }
            ShareJs.ShareContent shareContent = new ShareJs.ShareContent(this.banner.share_info.title, this.banner.share_info.desc, this.banner.share_info.image, this.banner.share_info.url);
            this.banner.share_info.toString();
            NV.o(this.activity, CommonWebViewActivity40.class, "z5", this.banner.getUrl(), "z6", this.banner.getTitle(), "block_image", Boolean.valueOf(false), "ARG_SHOW_SHARE_BUTTON", Boolean.valueOf(true), "ARG_SHARE_CONTENT", shareContent);
        }
    }
}
