/*
 * Shows the ads of one ad type in a vertical list. On each resume it asks AdTimeIntervalStrategy
 * whether the type may be shown and, if so, loads IndependentAdModel. AdModelStatusListener then
 * calls refreshFragmentUI, which clears the list and lets dispatchRender choose between local rows
 * built with CommonAdHolder and a BannerAdView cell. If the banner fails, DJTAdListener removes it
 * and renders the local rows. Cancel buttons report closes to AdTimeIntervalStrategy, which
 * governs later loads.
 */
package me.garsavio.base.ad.independentAd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsarel.ads.view.BannerAdView;

import me.garsavio.base.AppResources;
import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.AdTimeIntervalStrategy;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.view.ImageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;

@ContentView(idStr = "fragment_independent_ad")
public class IndependentAdFragment extends CYDoctorFragment {

    private static final String tag = "IndependentAdFragment";

    /**
     * IndependentAdFragment$$Processor reads these same literal strings, so changing a value here
     * without changing it there breaks argument parsing.
     */
    public static final String SAVE_KEY_AD_TPYE = "independent_ad_type";
    public static final String SHOW_DJT_AD = "show_djt_ad";
    public static final String SAVE_KEY_IS_SHOW_CANCEL = "independent_is_show_cancel";
    public static final String SAVE_KEY_IS_SHOW_BOTTOM_LINE = "independent_is_show_bottom_line";

    @IntentArgs(key = SAVE_KEY_AD_TPYE)
    protected String mAdTpye;
    @IntentArgs(key = SAVE_KEY_IS_SHOW_CANCEL)
    protected boolean mIsShowCancel;
    @IntentArgs(key = SAVE_KEY_IS_SHOW_BOTTOM_LINE)
    protected boolean mIsShowBottomLine;
    @IntentArgs(key = SHOW_DJT_AD)
    protected boolean mShowDJTAd;

    @ViewBinding(idStr = "independent_ad_list")
    protected LinearLayout mAdListView;

    private IndependentAdModel mAdModel;

    public IndependentAdFragment() {
        super();
    }

    /**
     * The banner flag is stored as true only when the caller asks for it and DJTAdUtil.isDJTEnable
     * allows this type. For example, showDJTAd true with a disabled type stores false.
     */
    public static IndependentAdFragment newInstance(String adTpye, boolean isShowCancel, boolean isShowBottomLine, boolean showDJTAd) {
        IndependentAdFragment fragment = new IndependentAdFragment();
        Bundle args = new Bundle();
        args.putString(SAVE_KEY_AD_TPYE, adTpye);
        args.putBoolean(SAVE_KEY_IS_SHOW_CANCEL, isShowCancel);
        args.putBoolean(SAVE_KEY_IS_SHOW_BOTTOM_LINE, isShowBottomLine);
        args.putBoolean(SHOW_DJT_AD, showDJTAd && DJTAdUtil.isDJTEnable(adTpye));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model captures mAdTpye here, so later changes to the field never reach its requests.
        this.initData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // This runs after super.initView. mAdListView may still be null here, which
        // changeMarginForHome checks.
        this.changeMarginForHome();
    }

    private void changeMarginForHome() {
        if (!TextUtils.isEmpty(this.mAdTpye) && ("homepage_1".equals(this.mAdTpye) || "homepage_2".equals(this.mAdTpye))) {
            if (this.mAdListView != null) {
                int marginTop = this.getResources().getDimensionPixelOffset(AppResources.DimenRes.home_model_margin_top);
                int marginBottom = getResources().getDimensionPixelOffset(AppResources.DimenRes.home_model_margin_bottom);
                // The cast requires the list's parent to be a LinearLayout; any other parent type
                // throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.mAdListView.getLayoutParams();
                layoutParams.setMargins(0, marginTop, 0, marginBottom);
                this.mAdListView.setLayoutParams(layoutParams);
            }
        }
    }

    private void initData() {
        this.mAdModel = new IndependentAdModel(this.mAdTpye);
        this.mAdModel.setOnModelStatusChangedListener(new AdModelStatusListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume re-checks AdTimeIntervalStrategy, so no request is sent while
        // it refuses this type.
        this.loadData();
    }

    public void loadData() {
        if (AdTimeIntervalStrategy.canShowAd(GarsavioApp.getAppContext(), this.mAdTpye)) {
            if (this.mAdModel != null) {
                this.mAdModel.loadData();
            } else {
                // When the model is missing it is only created here; data is requested on the next
                // loadData call.
                this.initData();
            }
        }
    }

    public void refreshFragmentUI(IndependentAdDetail data) {
        // Results can arrive after the fragment is detached or its view destroyed; this check
        // drops them.
        if (isAdded() && this.getView() != null) {
            if (data != null && data.adList != null && !data.adList.isEmpty()) {
                this.mAdListView.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated resumes from stacking duplicate rows.
                this.clearAd();
                this.dispatchRender(data);
            } else {
                // A null or empty list hides the whole container. This includes a JSON parse
                // failure, which reaches here as null data.
                this.mAdListView.setVisibility(View.GONE);
            }
        }
    }

    private void dispatchRender(IndependentAdDetail data) {
        boolean canRenderLocalAd = data != null && data.adList != null && data.adList.size() != 0;

        if (this.mShowDJTAd) {
            if (canRenderLocalAd) {
                // Only the first entry's priority decides. Above 10 shows local rows; otherwise
                // the banner is shown with the detail kept as fallback. For example, priorities
                // [5, 20] pick the banner, while a missing priority parses as 11 and picks local
                // rows.
                if (data.adList.get(0).adPriority > 10) {
                    renderLocalAd(data);
                } else {
                    renderDJTAd(data);
                }
            } else {
                renderDJTAd(null);
            }
        } else if (canRenderLocalAd) {
            renderLocalAd(data);
        }
    }

    /**
     * Package-private so DJTAdListener can remove the failed banner cell.
     */
    final void clearAd() {
        this.mAdListView.removeAllViews();
    }

    final void renderLocalAd(IndependentAdDetail data) {
        for (int i = 0; i < data.adList.size(); ++i) {
            CommonAdDetail adDetail = data.adList.get(i);
            // These values overwrite the parsed entry, so AdCloseClickListener reports closes
            // under this fragment's type and flags.
            adDetail.setShowCancel(this.mIsShowCancel);
            adDetail.setShowBottomLine(this.mIsShowBottomLine);
            adDetail.setAdTypeName(this.mAdTpye);

            CommonAdHolder holder = new CommonAdHolder();
            // inflateView comes before setData because setData dereferences the holder's view
            // fields.
            View adView = holder.inflateView(this.getAppContext(), adDetail, null);
            // setData receives the activity, and the click listeners keep that context.
            holder.setData(this.getActivity(), adDetail);
            this.mAdListView.addView(adView);
        }
    }

    private void renderDJTAd(IndependentAdDetail data) {
        // Any non-null detail counts as a fallback for DJTAdListener.
        boolean canRenderLocalAd = data != null;

        Context context = this.getContext();
        ViewGroup viewParent = this.mAdListView;

        LayoutInflater inflater = LayoutInflater.from(context);
        // The banner reuses the local ad cell layout. attachToRoot is false, so the cell is added
        // to the list by hand below.
        View bannerAdView = inflater.inflate(AppResources.LayoutRes.cell_common_ad, viewParent, false);
        DJTAdContainer container = (DJTAdContainer) bannerAdView.findViewById(AppResources.IdIds.common_ad_DJT_container);
        bannerAdView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // The cell's image view is hidden so only the banner container shows.
        bannerAdView.findViewById(AppResources.IdIds.common_ad_image).setVisibility(View.GONE);

        this.adJustAdSize(bannerAdView);

        // load djt banner ad
        BannerAdView djtBanner = new BannerAdView(this.getActivity(), DJTAdUtil.getDJTBannerId(this.mAdTpye), "", "");
        container.addView(djtBanner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The listener keeps the detail so a failed banner can be replaced by local rows.
        djtBanner.setListener(new DJTAdListener(this, canRenderLocalAd, data));
        this.mAdListView.addView(bannerAdView);
        // Decoration uses the cell's bottom line, tag and cancel views, which come from the same
        // layout as local rows.
        this.dealDecoration(bannerAdView);
    }

    private void dealDecoration(View bannerAdView) {
        // show bottom line
        View decorationView = bannerAdView.findViewById(AppResources.IdIds.common_ad_bottom_line);
        decorationView.setVisibility(this.mIsShowBottomLine ? View.VISIBLE : View.GONE);

        // hide tag
        decorationView = bannerAdView.findViewById(AppResources.IdIds.common_ad_tag);
        decorationView.setVisibility(View.GONE);

        // show cancel and register operation
        decorationView = bannerAdView.findViewById(AppResources.IdIds.common_ad_cancel);
        decorationView.setVisibility(this.mIsShowCancel ? View.VISIBLE : View.GONE);
        // Unlike local rows, cancel here reports a fixed interval and does not hide the cell.
        decorationView.setOnClickListener(new AdCancelClickListener(this));
    }

    /**
     * Adjusts the height of the ad view for the current ad type.
     * @param bannerAdView the DJT ad root view
     */
    private void adJustAdSize(View bannerAdView) {
        // mAdTpye must be non-null, since switching on a null String throws NullPointerException.
        // Every type is sized with 640 by 100.
        switch (this.mAdTpye) {
            case "homepage_1": {
                ImageUtils.adjustHeight(bannerAdView, 640, 100, this.mAdTpye);
                break;
            }

            default: {
                ImageUtils.adjustHeight(bannerAdView, 640, 100, this.mAdTpye);
                break;
            }
        }
    }
}
