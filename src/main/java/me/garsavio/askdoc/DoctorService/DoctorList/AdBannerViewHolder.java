/*
 * Renders a banner ad row in the doctor list. setData takes the row's BannerAdDetail and picks
 * either an image ad from its imageUrl or a BannerAdView placed in djtAdContainer. The choice
 * depends on whether the detail is complete, on its adPriority, and on whether DJT is enabled for
 * the "search_doctor_in_list_user" slot. If the DJT container is already visible and would be
 * chosen again, the row is left untouched, so rebinding does not rebuild the banner. Otherwise the
 * views are reset first and the chosen ad is rendered.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsarel.ads.view.BannerAdView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.ad.fragmentAd.BannerAdDetail;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

public class AdBannerViewHolder extends G7ViewHolder<DoctorListItem> {

    /**
     * The view fields are assigned by the generated processor from these idStr values, not by this
     * class.
     */
    @ViewBinding(idStr = "banner_ad_view_container")
    ViewGroup adContainer;

    @ViewBinding(idStr = "banner_ad_view")
    WebImageView adView;

    @ViewBinding(idStr = "banner_DJT_ad_container")
    DJTAdContainer djtAdContainer;

    @Override
    public int getViewLayout(DoctorListItem item) {
        return AppResourceIds.layout.cell_adview_container;
    }

    @Override
    protected void setData(Context context, DoctorListItem data) {
        BannerAdDetail bannerAdDetail = data.getBannerAdDetail();
        getAdView(context, bannerAdDetail);
    }

    private void getAdView(Context context, BannerAdDetail bannerAdDetail) {
        // True only when the DJT banner is already showing and would be picked again; only false
        // leads to a reset and a fresh render.
        boolean needRender = checkIfNeedRender(bannerAdDetail);
        if (!needRender) {
            resetAdView();
            dispatchRenderAd(context, bannerAdDetail);
        }
    }

    private void dispatchRenderAd(Context context, BannerAdDetail bannerAdDetail) {
        // A complete detail with adPriority 10 or less goes to DJT when DJT is enabled; every
        // other complete detail gets the image ad. For example, priority 10 with DJT enabled
        // renders DJT, while priority 11 renders the image. An incomplete detail shows DJT only
        // when enabled, with no detail passed on.
        if (bannerAdDetail.isComplete()) {
            if (bannerAdDetail.adPriority <= 10 && DJTAdUtil.isDJTEnable("search_doctor_in_list_user")) {
                boolean isDJTAdEnable = DJTAdUtil.isDJTEnable("search_doctor_in_list_user");
                if (isDJTAdEnable) {
                    renderDJTAd(context, bannerAdDetail);
                    return;
                }
                return;
            }
            renderImageAd(context, bannerAdDetail);
        } else if (DJTAdUtil.isDJTEnable("search_doctor_in_list_user")) {
            renderDJTAd(context, null);
        }
    }

    private boolean checkIfNeedRender(BannerAdDetail bannerAdDetail) {
        // The same rule as dispatchRenderAd, except priority must be below 10. So a priority-10
        // detail with DJT enabled is reset and its banner rebuilt on every bind.
        return this.djtAdContainer.getVisibility() == View.VISIBLE && willShowDJTFirst(bannerAdDetail);
    }

    private boolean willShowDJTFirst(BannerAdDetail bannerAdDetail) {
        return !bannerAdDetail.isComplete() || (bannerAdDetail.adPriority < 10 ? DJTAdUtil.isDJTEnable("search_doctor_in_list_user") : false);
    }

    private void resetAdView() {
        // Both ad views are hidden and old banner views removed; the render method then shows only
        // the one it picks.
        this.adContainer.setVisibility(View.VISIBLE);
        this.adView.setVisibility(View.GONE);
        this.djtAdContainer.setVisibility(View.GONE);
        this.djtAdContainer.removeAllViews();
    }

    private void renderDJTAd(final Context context, BannerAdDetail bannerAdDetail) {
        this.djtAdContainer.setVisibility(View.VISIBLE);
        this.djtAdContainer.removeAllViews();
        // The context must be an Activity, or this cast throws ClassCastException.
        final Activity ownerActivity = (Activity) context;
        final BannerAdView bannerAdView = new BannerAdView(ownerActivity, DJTAdUtil.getDJTBannerId("search_doctor_in_list_user"), "", "");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The listener receives the detail, which is null when the detail was incomplete.
        bannerAdView.setListener(new AdBannerListener(this, bannerAdDetail, context));
        this.djtAdContainer.addView(bannerAdView, layoutParams);
    }

    final void renderImageAd(Context context, @NonNull BannerAdDetail bannerAdDetail) {
        this.adView.setVisibility(View.VISIBLE);
        ImageUtils.adjustHeight(this.adView, 1242, 430, "search_doctor_in_list_user");
        this.adView.setImageURL(bannerAdDetail.imageUrl, context);
        // An ADFindDocShow event is logged each time the image ad is rendered, including on
        // rebinds.
        EventLogger.getInstance(context.getApplicationContext()).addEvent("ADFindDocShow");
        // The click listener goes on the whole container, not only the image.
        this.adContainer.setOnClickListener(new BannerAdClickListener(this, context, bannerAdDetail));
    }
}
