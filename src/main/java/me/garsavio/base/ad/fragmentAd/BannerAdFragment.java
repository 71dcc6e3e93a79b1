/*
 * Shows one banner ad slot for an ad type: it requests ads, then renders either a local image
 * banner or a DJT banner view, with dividers, an ad tag and an optional timed close button.
 * initView hides the layout and starts the request. AdRequestCallback then calls resetVisibility
 * and dispatchRender, which picks the source, and DJTAdListener falls back to renderLocalAd when
 * the DJT banner fails. Click, close and show events are logged under names chosen by the ad type.
 */
package me.garsavio.base.ad.fragmentAd;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.AdTimeIntervalStrategy;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

import com.talsarel.ads.view.BannerAdView;

@ContentView(idStr = "banner_ad_fragment_layout")
public class BannerAdFragment extends CYDoctorNetworkFragment {
	
	public static final String TYPE = "ad_type";
	public static final String FILTER = "filter";
	public static final String TOP = "ad_top_divider";
	public static final String BOTTOM = "ad_bottom_divider";
    public static final String SHOW_TAG = "show_tag";
    public static final String SHOW_DJT_AD = "show_djt_ad";
	
	@IntentArgs(key = TYPE)
	protected String mType;

	@IntentArgs(key = FILTER)
	protected FilterInfo mFilterInfo;
	
	@IntentArgs(key = TOP)
	protected boolean mTop;
	@IntentArgs(key = BOTTOM)
	protected boolean mBottom;
    @IntentArgs(key = SHOW_TAG)
    protected boolean mShowTag;
    @IntentArgs(key = SHOW_DJT_AD)
    protected boolean mShowDJTAd;

    @ViewBinding(idStr = "banner_ad_cancel")
    ImageView mCancelView;
    @ViewBinding(idStr = "banner_ad_imageview")
	WebImageView mImageView;

    @ViewBinding(idStr = "ll_djt_ad_container")
    DJTAdContainer djtAdContainer;

	@ViewBinding(idStr = "banner_ad_layout")
	View mLayout;
	@ViewBinding(idStr = "banner_ad_top_divider")
	View mTopDivider;
	@ViewBinding(idStr = "banner_ad_bottom_divider")
	View mBottomDivider;
    @ViewBinding(idStr = "ad_logo")
    View mAdTag;

	/**
	 * The DJT flag is stored as true only when the caller enables it and DJTAdUtil reports DJT as
	 * enabled for this type.
	 */
	public static BannerAdFragment newInstance(String type, FilterInfo info, boolean top,
                                               boolean bottom, boolean showTag, boolean djtADEnable) {
		BannerAdFragment bannerAdFragment = new BannerAdFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putSerializable(FILTER, info);
		args.putBoolean(TOP, top);
		args.putBoolean(BOTTOM, bottom);
        args.putBoolean(SHOW_TAG, showTag);
        args.putBoolean(SHOW_DJT_AD, djtADEnable && DJTAdUtil.isDJTEnable(type));
        bannerAdFragment.setArguments(args);
		return bannerAdFragment;
	}

	@Override
	protected void initView(View root) {
		super.initView(root);
		setAdVisibility(false);
		loadAd(mFilterInfo);
	}

    private void loadAd(FilterInfo filterInfo) {

        // Skips the request and keeps the slot hidden for an empty type, or when the interval
        // strategy refuses this type; the render paths below therefore only run with a non-empty
        // type.
        if (TextUtils.isEmpty(mType) || !canShowAd(getAppContext(), mType)) {
            setAdVisibility(false);
            return;
        }

        AdRequestOperation operation = new AdRequestOperation(getContext(), mType, filterInfo, new AdRequestCallback(this));
        operation.sendOperation(getScheduler());
    }


    /**
     * With DJT enabled, a first ad of priority above 10 renders locally, priority 10 or lower goes
     * to DJT with the list kept for fallback, and no ads still tries DJT with no fallback. With
     * DJT disabled, ads render locally or the slot hides. Only the first entry's priority is
     * checked. Example: DJT on and first priority 11 gives the local banner.
     */
    final void dispatchRender(MultiAdDetail data) {
        boolean hasAd = data != null && data.adDetailList != null && data.adDetailList.size() != 0;

        if (mShowDJTAd) {
            if (hasAd) {
                if (data.adDetailList.get(0).adPriority > 10) {
                    renderLocalAd(data.adDetailList);
                } else {
                    renderDJTAd(data.adDetailList);
                }
            } else {
                renderDJTAd(null);
            }
        } else {
            if (hasAd) {
                renderLocalAd(data.adDetailList);
            } else {
                setAdVisibility(false);
            }
        }
    }

    /**
     * Shows the outer layout but hides both content views, the close button and the tag, so each
     * render path turns on only what it uses.
     */
    final void resetVisibility() {
        setAdVisibility(true);
        setImageVisibility(false);
        setDJTAdVisibility(false);

        mCancelView.setVisibility(View.GONE);
        mAdTag.setVisibility(View.GONE);
    }

    private void renderDJTAd(ArrayList<BannerAdDetail> ads) {
        boolean existLocalAd = ads != null && ads.size() > 0;
        // Clearing first keeps repeated loads from stacking banner views.
        djtAdContainer.removeAllViews();
        setDJTAdVisibility(true);
        BannerAdView bannerAdView = new BannerAdView(getActivity(), DJTAdUtil.getDJTBannerId(mType), "", "");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The listener keeps the local list so that a failed DJT load can show the local banner
        // instead.
        bannerAdView.setListener(new DJTAdListener(this, existLocalAd, ads));
        djtAdContainer.addView(bannerAdView, layoutParams);
    }

    final void renderLocalAd(@NonNull ArrayList<BannerAdDetail> adList) {
        // The image is made visible before the lookup, and this method is also reached from
        // DJTAdListener after a DJT failure.
        setImageVisibility(true);
        // The match is by the fragment's type, so a list with no entry for this position hides the
        // slot.
        BannerAdDetail ad = BannerAdDetail.getAdAtPos(adList, mType);
        if (ad == null || TextUtils.isEmpty(ad.adUrl) || TextUtils.isEmpty(ad.imageUrl)) {
            setAdVisibility(false);
            return;
        }

        // Heights come from a per-type pair of dimensions, and the home-page bottom slot uses its
        // own pair.
        adJustAdSize(mImageView);

        mImageView.setImageURL(ad.imageUrl, getAppContext());
        mTopDivider.setVisibility(mTop ? View.VISIBLE : View.GONE);
        mBottomDivider.setVisibility(mBottom ? View.VISIBLE : View.GONE);

        // The show event is logged on each render, including a fallback after a DJT failure.
        EventLogger.getInstance(getAppContext()).addEvent(getShowLogName());

        // 添加点击事件
        mLayout.setOnClickListener(new AdClickListener(this, ad));

        // 关闭
        if (ad.xTime > 0) {
            showCancel(ad.xTime);
        } else {
            hideCancel();
        }

        mAdTag.setVisibility(mShowTag ? View.VISIBLE : View.GONE);
    }

    private void hideCancel() {
        mCancelView.setVisibility(View.GONE);
    }

    final void showCancel(int timeInMinute) {
        AdCloseListener adCloseListener = new AdCloseListener(this, timeInMinute);
        mCancelView.setVisibility(View.VISIBLE);
        mCancelView.setOnClickListener(adCloseListener);
    }

    private void adJustAdSize(View view) {
        if ("homepage_bottom_user".equals(mType)) {
            ImageUtils.adjustHeight(view, 1242, 625, mType);
        } else {
            ImageUtils.adjustHeight(view, 640, 100, mType);
        }
    }

    /**
     * Reloads with a new filter; any exception thrown while starting the request is swallowed.
     */
    public void updateAd(FilterInfo filterInfo) {
        try {
            loadAd(filterInfo);
        } catch (Exception e) {
            // supress exception
        }
    }

    private static boolean canShowAd(Context context, String type) {
        return AdTimeIntervalStrategy.canShowAd(context.getApplicationContext(), type);
    }

	public String getAdType() {
		return mType;
	}

	/**
	 * Unknown types give an empty event name.
	 */
	final String getClickLogName() {
		String event = "";
		switch (mType) {
			case "homepage_bottom_user":
				event = "ADHomePageBottomClick";
				break;
			case "search_doctor_user":
				event = "DoctorSearchBottomBannerClick";
				break;
            case "hospital_home_user":
                event = "HomePageBottomBannerClick";
                break;
            case "volunteer_user":
                event = "VolunteerBannerClick";
                break;
		}
		return event;
	}

    private String getShowLogName() {
        String event = "";
        switch (mType) {
            case "homepage_bottom_user":
                event = "ADHomePageBottomShow";
                break;
            case "search_doctor_user":
                event = "DoctorSearchBottomBannerShow";
                break;
            case "hospital_home_user":
                event = "HomePageBottomBannerShow";
                break;
            case "volunteer_user":
                event = "VolunteerBannerShow";
                break;
        }
        return event;
    }

    /**
     * Only search_doctor_user has a close event; every other type yields an empty name.
     */
    final String getOnAdClosedLogName() {
        String event = "";
        switch (mType) {
            case "homepage_bottom_user":
                break;
            case "search_doctor_user":
                event = "DoctorSearchBottomBannerClose";
                break;
            case "hospital_home_user":
                break;
            case "volunteer_user":
                break;
        }
        return event;

    }

	/**
	 * Toggles the outer layout, which holds the click listener and which every hide path uses.
	 */
	public void setAdVisibility(boolean visible) {
		mLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

    public void setImageVisibility(boolean visible) {
        mImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDJTAdVisibility(boolean visible) {
        djtAdContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
