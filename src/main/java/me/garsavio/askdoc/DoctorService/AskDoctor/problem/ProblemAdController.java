/*
 * Builds, shows and removes the bottom ad footer on the host activity's question list. showAd
 * reads the "ad" footer detail from the current ProblemDetail, inflates an image or text layout,
 * adds it as a list footer and hands it to a dispatch method. That method renders local ad data
 * when usable, falls back to a third-party ad view when enabled and a keyword exists, or else
 * removes the footer again. mAdView is the single footer this controller tracks, and each showAd
 * begins by removing it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.AdTimeIntervalStrategy;
import me.garsavio.base.ad.common.CloseableImageAd;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.adapter.InputBarStateEvent;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.model.data.protocol.JumpInfo;

public final class ProblemAdController {
    /**
     * The footer currently added to the list, or null; clearAd removes exactly this view, so it is
     * set before addFooterView and nulled after removal.
     */
    View mAdView;
    /**
     * Set once the footer reports a bottom of 0; no shown code resets it, so updateV never
     * translates the footer again afterwards.
     */
    private boolean mEnd = false;
    ProblemDetailActivity361 mHostActivity;
    private ProblemDetail mProblemDetail;
    String mProblemId;

    public ProblemAdController(ProblemDetailActivity361 hostActivity, ProblemDetail problemDetail, String problemId) {
        this.mHostActivity = hostActivity;
        this.mProblemDetail = problemDetail;
        this.mProblemId = problemId;
    }

    /**
     * Replaces the detail and rebuilds the footer from it, so repeated updates leave at most one
     * ad footer.
     */
    public final void updateData(ProblemDetail problemDetail) {
        this.mProblemDetail = problemDetail;
        this.showAd();
    }

    public final void showAd() {
        // Removing the old footer first keeps repeated calls from stacking footers and leaves
        // mAdView null when no new ad qualifies.
        this.clearAd();
        if (this.mProblemDetail != null) {
            ProblemDetail.FooterDetail detail = ProblemDetail.FooterDetail.getDetail(this.mProblemDetail, "ad");
            if (detail == null) {
                this.mAdView = null;
                return;
            }

            if (TextUtils.equals(detail.mAdData.mAdType, "image")) {
                // Only image ads go through the shared "qa_bottom_float" interval check; text ads
                // skip it.
                if (!this.canShowAd()) {
                    this.mAdView = null;
                    return;
                }

                this.mAdView = LayoutInflater.from(this.mHostActivity).inflate(AppResourceIds
                        .LayoutRes2.layout_ask_ad_new, null);
                this.mHostActivity.getListView().addFooterView(this.mAdView);
                this.dispatchRenderImageAdView(this.mHostActivity, this.mAdView, detail.mAdData);
            } else if (TextUtils.equals(detail.mAdData.mAdType, "text")) {
                this.mAdView = LayoutInflater.from(this.mHostActivity).inflate(AppResourceIds
                        .LayoutRes2.layout_give_insurance, null);
                // Converts 10dp to pixels for the screen density and truncates, e.g. density 2.0
                // gives 20px and 1.5 gives 15px.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.mHostActivity
                        .getResources().getDisplayMetrics());
                this.mAdView.setPadding(padding, padding, padding, padding);
                this.mHostActivity.getListView().addFooterView(this.mAdView);
                this.dispatchRenderTextAdView(this.mHostActivity, this.mAdView, detail.mAdData);
            } else {
                this.mAdView = null;
            }

            // The dispatch methods may have called clearAd, which nulls mAdView, so the layout
            // listener is attached only if a footer survived rendering.
            if (this.mAdView != null) {
                View adView = this.mAdView;
                adView.getViewTreeObserver().addOnGlobalLayoutListener(new AdVisibilityListener(this, adView));
            }
        }
    }

    // Shifts the footer ad down so it stays at the bottom of the list until the list is laid out past it.
    final void updateV() {
        View adView = this.mAdView;
        if (this.mHostActivity.getListView() != null && adView != null) {
            // Example: a list bottom of 1800 and a footer bottom of 1500 give 300, moving the
            // footer down 300px; a negative offset leaves the current translation as it is.
            int offset = this.mHostActivity.getListView().getBottom() - adView.getBottom();
            if (!this.mEnd) {
                // A bottom of 0 sets mEnd and stops all later adjustment; whatever translation was
                // applied last stays in place.
                if (adView.getBottom() == 0) {
                    this.mEnd = true;
                } else if (offset >= 0) {
                    adView.setTranslationY((float) offset);
                }
            }

        }
    }

    final void clearAd() {
        if (this.mAdView != null) {
            this.mHostActivity.getListView().removeFooterView(this.mAdView);
            this.mAdView = null;
        }
    }

    /**
     * Uses the same "qa_bottom_float" key that renderLocalImageAdView registers together with the
     * close duration.
     */
    private boolean canShowAd() {
        return AdTimeIntervalStrategy.canShowAd(this.mHostActivity.getApplicationContext(), "qa_bottom_float");
    }

    /**
     * Text source order: local data if isTextAdUsable, else a stream ad when "qa_bottom_link" is
     * enabled and a keyword exists; with neither, the footer is removed.
     */
    private void dispatchRenderTextAdView(Context context, View view, ProblemDetail.FooterDetail.AdData data) {
        if (data.isTextAdUsable()) {
            this.renderLocalTextAdView(context, view, data);
        } else {
            if (DJTAdUtil.isDJTEnable("qa_bottom_link")) {
                if (!TextUtils.isEmpty(data.mKeyWordStr)) {
                    this.renderDJTTextAd(context, (ViewGroup) view, data);
                    return;
                }
            }

            this.clearAd();
        }
    }

    private void renderDJTTextAd(Context context, ViewGroup container, ProblemDetail.FooterDetail.AdData data) {
        // Empties the footer and refills it with a StreamAdView built around a freshly inflated
        // text layout and its msg view; the keyword is set statically before the view is built.
        container.removeAllViews();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.mHostActivity).inflate(AppResourceIds.LayoutRes2.layout_give_insurance, null);
        TextView msgView = (TextView) layout.findViewById(AppResourceIds.IdRes2.msg);
        com.talsarel.ads.util.AdConstants.setKeyWord(data.mKeyWordStr);

        // The cast needs an Activity; this private path is reached only from showAd, which passes
        // the host activity.
        com.talsarel.ads.view.StreamAdView adView = new com.talsarel.ads.view.StreamAdView((Activity) context, DJTAdUtil.getDJTBannerId
                ("qa_bottom_link"), layout, null, msgView,
                null);
        adView.setListener(new AdViewListener(this));
        container.addView(adView);
    }

    public final void renderLocalTextAdView(Context context, View view, ProblemDetail.FooterDetail.AdData data) {
        ((TextView) view.findViewById(AppResourceIds.IdRes2.msg)).setText(Html.fromHtml(data.mText));
        view.setOnClickListener(new AdRedirectClickListener(this, context, data));
    }

    // Marks the jump target so it cannot be opened as a page.
    final JumpInfo doWithJumpInfo(JumpInfo info) {
        if (info != null && info.param != null) {
            info.param.forbidPage = true;
        }
        return info;
    }

    /**
     * Same fallback order as the text path, keyed to "qa_bottom_float": local image, else banner
     * ad when a keyword exists, else remove the footer.
     */
    protected final void dispatchRenderImageAdView(Context context, View view, ProblemDetail.FooterDetail.AdData data) {
        if (data.isImageAdUsable()) {
            this.renderLocalImageAdView(context, view, data);

        } else {
            if (DJTAdUtil.isDJTEnable("qa_bottom_float")) {
                if (!TextUtils.isEmpty(data.mKeyWordStr)) {
                    this.renderDJTImageAd(context, (ViewGroup) view, data);
                    return;
                }
            }

            this.clearAd();
        }
    }

    protected final void renderDJTImageAd(Context context, ViewGroup group, ProblemDetail.FooterDetail.AdData data) {
        ((CloseableImageAd) group.findViewById(AppResourceIds.IdRes2.ask_ad_new_imageview)).setVisibility(View.GONE);
        group.findViewById(AppResourceIds.IdRes2.ask_ad_new_cancel).setOnClickListener(new BottomAdCloseListener(this, context));
        DJTAdContainer container = (DJTAdContainer) group.findViewById(AppResourceIds.IdRes2.ask_djt_ad_container);
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        com.talsarel.ads.util.AdConstants.setKeyWord(data.mKeyWordStr);
        com.talsarel.ads.view.BannerAdView bannerView = new com.talsarel.ads.view.BannerAdView((Activity) context, DJTAdUtil.getDJTBannerId("qa_bottom_float"), "", "");
        bannerView.setListener(new AdViewCallback(this));
        container.addView(bannerView, new LinearLayout.LayoutParams(-1, -2));
    }

    public final void renderLocalImageAdView(Context context, View view, ProblemDetail.FooterDetail.AdData data) {
        CloseableImageAd imageAd = (CloseableImageAd) view.findViewById(AppResourceIds.IdRes2.ask_ad_new_imageview);
        // mCloseDuration is in seconds and is converted to milliseconds, e.g. 30 becomes 30000.
        imageAd.setAdTimeIntervalStrategy("qa_bottom_float", data.mCloseDuration * 1000L);
        ImageUtils.adjustHeight(imageAd, 580, 100, "problem_ad_banner");
        View cancelView = view.findViewById(AppResourceIds.IdRes2.ask_ad_new_cancel);
        byte visibility;
        // 0 is View.VISIBLE and 8 is View.GONE, so the close button appears only when the close
        // duration is positive.
        if (data.mCloseDuration > 0L) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        cancelView.setVisibility(visibility);
        cancelView.setOnClickListener(new FooterAdCloseListener(this, imageAd));
        // With an empty image URL no image is requested, but close and click handlers are still
        // attached.
        if (!TextUtils.isEmpty(data.mImage)) {
            imageAd.setImageURL(data.mImage, context);
        }

        imageAd.setOnClickListener(new FooterAdClickListener(this, context, data));
    }

    /**
     * The footer is shown while the input bar event reports visible and gone otherwise; nothing
     * happens when no footer exists.
     */
    public final void showAdVisibility(InputBarStateEvent event) {
        if (this.mAdView != null) {
            byte visibility;
            if (event.isVisible()) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            this.mAdView.setVisibility(visibility);
        }

    }

    final void adjustListSelection() {
        this.mHostActivity.adjustListSelection();
    }
}
