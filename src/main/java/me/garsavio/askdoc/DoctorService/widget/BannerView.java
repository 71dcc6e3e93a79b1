/*
 * Shows a paging, optionally auto-scrolling carousel of banner entries with page dots, and routes
 * a tap on a page to a screen chosen by the entry's type. updateBanners builds a pager adapter
 * that, when the pager cycles, wraps the list in copies of its last and first entries (two on each
 * side when neighbouring pages show through unclipped padding), so the start page and the logged
 * frame number are shifted to match. Each page is a web image, a live-item cell or an ad
 * container, picked per entry. Cycle and clip-to-padding must be set before updateBanners, since
 * the adapter reads them only when built.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.DoctorList.ClinicDoctorViewHolder;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListViewHolder;
import me.garsavio.askdoc.DoctorService.DownloadApps.GoldModuleDownloadAppsActivity;
import me.garsavio.askdoc.DoctorService.Invite.Invite2MakeGoldActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.ad.DJTAdContainer;
import me.garsavio.base.ad.common.DJTAdUtil;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.common.ImageUtils;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.live.LiveNavigator;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.widget.widget.CYAutoScrollViewPager;
import me.garsavio.widget.widget.GuideDotView;

import com.talsarel.ads.view.BannerAdView;

public class BannerView extends RelativeLayout {
    
    private static final String tag = "BannerView";

    /**
     * Upper bound passed as the offscreen page limit: a list of 25 banners gets 20, a list of 5
     * gets 5.
     */
    private static final int MAX_PAGE_LIMIT = 20;

    /**
     * Minimum real banner count for which two padding copies are added on each side of a cycling
     * list; removeFakeData only trims lists longer than this.
     */
    private static final int PADDING_ELEMENT_THRESHOLD = 3;

    /**
     * Number of padding copies added on each side when needAddTow holds.
     */
    private static final int PADDING_ELEMENT_NUM = 2;

    protected View mBannerLayout;
    protected CYAutoScrollViewPager mBannerPager;
    protected GuideDotView mBannerDotView;

    /**
     * Adapter position shown first after an update: 1 skips the single leading copy of a cycling
     * list, 2 skips two leading copies. It keeps its value across updates unless the list shrinks
     * or needs two copies.
     */
    protected int mCurrentIndex = 1;

    /**
     * Banner count from the previous update, compared in init so that a shorter new list resets
     * mCurrentIndex.
     */
    protected int mOldBannerCount = 1;
    private boolean mIsHideDot;

    /**
     * Width and height ratio of the banner area, 320:90 unless set by attributes or
     * setWidthHeightRate; onMeasure uses it to derive a missing height.
     */
    private int mWidthRate = 320, mHeightRate = 90;
    private boolean mAutoScroll = true;

    private static final int DEFAULT_HEIGHT_RATE = 90;
    private static final int DEFAULT_WIDTH_RATE = 320;

    
    /**
     * Applied to image pages when they are created, so a change affects only pages built
     * afterwards.
     */
    private ImageView.ScaleType mImageScaleType = ImageView.ScaleType.CENTER_CROP;
    /**
     * Padding set on every page view in instantiateItem; changing it through setContentPadding
     * does not touch pages already built.
     */
    private int mContentTopPadding;
    private int mContentLeftPadding;
    private int mContentRightPadding;
    private int mContentBottomPadding;

    private OnBannerClickListener mClickListener;

    
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Attributes are read only when inflated from XML; otherwise the 320:90 field defaults stand.
     * The layout is inflated into this view itself, so mBannerLayout is this view, and the dots
     * stay hidden until setDot sees more than one banner.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableRes.BannerView, 0, 0);
            mWidthRate = a.getInt(AppResourceIds.StyleableRes.BannerView_widthRate, DEFAULT_WIDTH_RATE);
            mHeightRate = a.getInt(AppResourceIds.StyleableRes.BannerView_heightRate, DEFAULT_HEIGHT_RATE);
        }
        View root = LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes2.view_banner_layout, this);
        mBannerPager = (CYAutoScrollViewPager) root.findViewById(AppResourceIds.IdRes2.banner_viewpager);
        mBannerDotView = (GuideDotView) root.findViewById(AppResourceIds.IdRes2.banner_dot);
        mBannerLayout = this;

        mBannerDotView.setVisibility(View.GONE);
        setWidthHeightRate(mWidthRate, mHeightRate);
    }
    
    /**
     * Stores the ratio for onMeasure and resizes both this view and the pager to it.
     */
    public void setWidthHeightRate(int widthRate, int heightRate) {
        mWidthRate = widthRate;
        mHeightRate = heightRate;
        ImageUtils.adjustHeight(mBannerLayout, mWidthRate, mHeightRate);
        ImageUtils.adjustHeight(mBannerPager, mWidthRate, mHeightRate);
    }

    /**
     * Sets the click listener.
     * 
     * @param listener
     *            the click listener.
     */
    public void setClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
    }
    
    /**
     * Derives a height from the width when the first pass yields zero height: width 640 at 320:90
     * gives 640 * 90 / 320 = 180, and the view is measured again with exactly 180. A derived
     * height of zero, as for a width under 4 at 320:90, keeps the first result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (getMeasuredWidth() > 0 && getMeasuredHeight() == 0) {
            int height = getMeasuredWidth() * mHeightRate / mWidthRate;
            if (height != 0) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * A null or empty list hides the whole banner rather than clearing the pager, so the previous
     * pages stay in it while hidden.
     */
    public void updateBanners(ArrayList<DocServiceBannerInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            init(infos);
            mBannerLayout.setVisibility(View.VISIBLE);
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the pager on each update: a new adapter and page listener replace the old ones,
     * then the start page is chosen. With 3 banners, cycling and unclipped padding, the adapter
     * holds 7 pages and paging starts at position 2, the first real banner; with clipping on it
     * holds 5 and starts at mCurrentIndex, which is 1 on first use. A single banner or a
     * non-cycling pager starts at 0.
     */
    private void init(ArrayList<DocServiceBannerInfo> banners) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(banners);
        mBannerPager.setAdapter(adapter);
        // The limit follows the real banner count, not the padded adapter count.
        mBannerPager.setOffscreenPageLimit(banners.size() <= MAX_PAGE_LIMIT ? banners.size() : MAX_PAGE_LIMIT);
        mBannerPager.setOnPageChangeListener(new BannerPageChangeListener(this, banners, adapter));
        int size = banners.size();
        // A shorter list resets the start to the first real page of a one-copy list; a list
        // needing two leading copies then moves it to 2.
        if (size < mOldBannerCount) {
            mCurrentIndex = 1;
        }
        if (needAddTow(banners.size())) {
            mCurrentIndex = 2;
        }
        mBannerPager.setCurrentItem(size == 1 ? 0 : (mBannerPager.isCycle() ? mCurrentIndex : 0));
        if(mAutoScroll){
        	mBannerPager.startAutoScroll();
        }
        setDot(size);
        // Recorded after the comparison above so the next update compares against this list's
        // size.
        mOldBannerCount = banners.size();
    }

    /**
     * Does nothing while auto-scroll is disabled through setAutoScroll; the same holds for
     * stopAutoScroll.
     */
    public void startAutoScroll() {
        if(mAutoScroll){
            mBannerPager.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if(mAutoScroll){
            mBannerPager.stopAutoScroll();
        }
    }

    /**
     * Two copies per side are added only when the pager draws outside its padding, so neighbouring
     * pages are visible, and there are at least 3 banners; 2 banners never get them.
     */
    final boolean needAddTow(final int size) {
        return !mBannerPager.isClipToPadding() && size >= PADDING_ELEMENT_THRESHOLD;
    }

    /**
     * Unlike setWidthHeightRate, resizes only the pager and leaves the ratio used by onMeasure
     * unchanged.
     */
    public void setBannerHeight(int mWidth, int mHeightRate) {
    	AppUtils.setViewHeight(GarsavioApp.getInstance().getApplicationContext(), mBannerPager, mWidth, mHeightRate);
    }

    @NonNull
    private View obtainImageView(final DocServiceBannerInfo info) {
        // Logs the ad-show event each time a page view is built for an ad entry, not once per
        // banner.
        countEvent(info);
        WebImageView view = new WebImageView(getContext());
        view.setScaleType(mImageScaleType);
        view.setImageURL(info.image, getContext());
        return view;
    }

    private View obtainHomeBannerView(DocServiceBannerInfo info) {
        return null;
    }

    private void countEvent(DocServiceBannerInfo info) {
        if (TextUtils.equals("ad", info.type)) {
            EventLogger.getInstance(getContext().getApplicationContext()).addEvent("ADHomePageBannerShow");
        }
    }

    private View getHomeLiveItem(DocServiceBannerInfo info) {
        View view = LayoutInflater.from(getContext()).inflate(AppResourceIds.LayoutRes2.cell_live_banner_item, null);
        ((WebImageView) view.findViewById(AppResourceIds.IdRes2.live_banner_item_image)).setImageURL(info.image, getContext());
        ((TextView) view.findViewById(AppResourceIds.IdRes2.live_banner_item_tip)).setText(info.title);
        return view;
    }

    /**
     * An ad entry becomes a third-party banner ad only when that ad slot is enabled and the entry
     * has no image of its own; with an image it is shown and clicked like other pages.
     */
    private boolean showDJTAd(DocServiceBannerInfo info) {
        return DJTAdUtil.isDJTEnable("home_carousel_user") && TextUtils.isEmpty(info.image);
    }

    @NonNull
    private View obtainDJTAdView(final ArrayList<DocServiceBannerInfo> banners, final DocServiceBannerInfo info) {
        DJTAdContainer djtAdContainer = new DJTAdContainer(getContext());
        djtAdContainer.setTag(true);
        // The ad view receives null when the context is not an Activity.
        Activity activity = null;
        if(getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        final BannerAdView bannerAdView = new BannerAdView(activity,DJTAdUtil.getDJTBannerId("home_carousel_user"),"","");
        djtAdContainer.addView(bannerAdView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener gets this view, the adapter's copy of the padded list and the entry.
        bannerAdView.setListener(new BannerAdListener(this, banners, info));
        return djtAdContainer;
    }

    /**
     * Drops the first and last entries in place, only when the list has more than 3 entries: a
     * 5-page padded list of 3 banners becomes the 3 real ones, while lists of 3 or fewer are left
     * untouched.
     */
    final void removeFakeData(ArrayList<DocServiceBannerInfo> banners) {
        int size = banners.size();
        if (size > PADDING_ELEMENT_THRESHOLD) {
            banners.remove(size - 1);
            banners.remove(0);
        }
    }

    /**
     * Notifies the optional listener with the adapter position, logs the click with its frame rank
     * from getRealIndex, then opens a screen chosen by info.type; a type not matched below gets
     * only the listener call and logging.
     */
    final void onBannerClicked(final DocServiceBannerInfo info, final int index) {
        if (mClickListener != null) {
            mClickListener.onClick(info, index);
        }
        HashMap<String, String> pair = new HashMap<String, String>();
        pair.put("点击种类","banner");
        com.flurry.android.FlurryAgent.logEvent("空中医院服务项", pair);
        EventLogger.getInstance(getContext()).addEvent("HomePageTopBannerClick", "banner_rank", "第" + getRealIndex(index) + "帧");
        // An ad entry that showDJTAd turns into a third-party ad fails this test, and since no
        // later branch matches its type it opens nothing here.
        if (TextUtils.equals("ad", info.type) && !showDJTAd(info)) {
            EventLogger.getInstance(getContext().getApplicationContext()).addEvent("ADHomePageBannerClick");
            NV.o(getContext(), CommonWebViewActivity40.class, "z5", info.url, "z6", info.title);
        } else if (TextUtils.equals("news", info.type)) {
			NV.o(getContext(), "me.garsavio.action.NewsDetail",
					"z5", info.url, "z6", info.title, "z0",
					info.extraInfo.newsId);
        } else if (TextUtils.equals("graph", info.type)) {
            NV.o(getContext(), DoctorListActivity.class);
        } else if (TextUtils.equals("inquiry", info.type)) {
        	NV.o(getContext(), DoctorListActivity.class);
		} else if (TextUtils.equals("family_doctor", info.type)) {
			NV.o(getContext(), DoctorListActivity.class, "z4",
					"family_doc", "view_holder_class",
					ClinicDoctorViewHolder.class);
		} else if (TextUtils.equals("register_apply", info.type)) {
			NV.o(getContext(), DoctorListActivity.class,"z4",
					"register","view_holder_class",
					DoctorListViewHolder.class);
		} else if (TextUtils.equals("install_app", info.type)) {
			NV.o(getContext(), GoldModuleDownloadAppsActivity.class);
		} else if (TextUtils.equals("invite_vip", info.type)) {
			NV.o(getContext(), Invite2MakeGoldActivity.class);
		} else if (TextUtils.equals("topic", info.type)) {
        	NV.o(getContext(), CommonWebViewActivity40.class, "z5", info.url, "z6", info.title,"share_key", info.shareKey);
        } else if(TextUtils.equals("vltr", info.type)){
        	NV.o(getContext(), CommonWebViewActivity40.class, "z5", info.url, "z6", info.title);
        } else if(TextUtils.equals("wap", info.type)){
        	NV.o(getContext(), CommonWebViewActivity40.class, "z5", info.url, "z6", info.title, "share_key", info.shareKey, "ARG_AUTO_SET_TITLE", true);
        } else if(TextUtils.equals("url", info.type)){
        	NV.o(getContext(), CommonWebViewActivity40.class, "z5", info.url, "ARG_AUTO_SET_TITLE", true);
        } else if (TextUtils.equals("home_live", info.type)) {
            EventLogger.getInstance(getContext()).addEvent("HomePageGarsavioLiveClick", "position_id", String.valueOf(info.extraInfo.positionId));
            LiveNavigator.gotoLiveActivity(getContext(), info.extraInfo.liveType, info.extraInfo.roomId, info.extraInfo.lectureId);
        } else if (TextUtils.equals("native", info.type)) {
            // Resolves the URL into an Intent; a null result opens nothing, and a failure to start
            // the activity is printed and swallowed so the tap does not crash the view.
            Intent intent = UrlIntentUtils.getIntentFromURL(getContext(), info.url);
            if (intent != null) {
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(TextUtils.equals("live", info.type)) {
        	LiveNavigator.gotoLiveActivity(getContext(), info.extraInfo.liveType, info.extraInfo.roomId, info.extraInfo.lectureId);
        }
	}

	public static interface OnBannerClickListener {
        void onClick(DocServiceBannerInfo info, int position);
    }

    /**
     * Shows dots only for more than one banner and when not hidden by setHideDot; the dot view is
     * sized at 15 dp per dot, so 4 banners give 60 dp, converted to pixels.
     */
    private void setDot(int size) {
        if (getContext() != null) {
            if (size > 1 && !mIsHideDot) {
                int width = getContext().getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin8),
                        height = getContext().getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin8),
                        margin = getContext().getResources().getDimensionPixelSize(AppResourceIds.DimenRes.margin3);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, 1);
                params.setMargins(margin, 0, margin, 0);
                mBannerDotView.setVisibility(VISIBLE);
                mBannerDotView.setDotNum(size);
                ViewGroup.LayoutParams p = mBannerDotView.getLayoutParams();
                p.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * 15, getResources()
                        .getDisplayMetrics());
                mBannerDotView.setLayoutParams(p);
                mBannerDotView.invalidate();
            } else {
                mBannerDotView.setVisibility(GONE);
            }
        }
    }

    /**
     * Hides the dots at once; the flag keeps later updates from showing them again.
     */
    public void setHideDot(boolean isHide) {
        mIsHideDot = isHide;
        mBannerDotView.setVisibility(GONE);
    }

    /**
     * Maps an adapter position in a list padded with one copy per side to a 1-based banner rank.
     * With 3 banners the adapter holds 5 pages and realLast is 3: position 0, the copy of the
     * last, gives 3; position 4, the copy of the first, gives 1; positions 1 to 3 are kept. With
     * no adapter or fewer than 3 pages it returns 0.
     */
    private int getRealIndex(int index) {
        int ret;
        if (mBannerPager.getAdapter() == null) {
            ret = 0;
        } else {
            int realLast = mBannerPager.getAdapter().getCount() - 2;
            if (realLast <= 0) {
                ret = 0;
            } else if (index == 0) {
                ret = realLast;
            } else if (index > realLast) {
                ret = 1;
            } else {
                ret = index;
            }
        }
        return ret;
    }

    /**
     * Resizes like setWidthHeightRate but does not store the ratio, so onMeasure still derives
     * heights from the old one.
     */
    public void setBannerWRatioH(int wRatio, int hRatio) {
        ImageUtils.adjustHeight(mBannerLayout, wRatio , hRatio );
        ImageUtils.adjustHeight(mBannerPager, wRatio , hRatio );
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        mContentLeftPadding = left;
        mContentRightPadding = right;
        mContentTopPadding = top;
        mContentBottomPadding = bottom;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType){
        this.mImageScaleType = scaleType;
    }
    
    /**
     * Disabling stops scrolling at once; enabling does not start it, which waits for the next
     * startAutoScroll or updateBanners.
     */
    public void setAutoScroll(boolean autoScroll) {
		this.mAutoScroll = autoScroll;
		if (!this.mAutoScroll) {
			mBannerPager.stopAutoScroll();
		}
	}

	/**
	 * Read by the adapter and the start-page choice only when updateBanners runs, so it must be
	 * set before that call.
	 */
	public void setCycle(boolean isCycle) {
		mBannerPager.setCycle(isCycle);
	}

	public void setPagerPadding(int left, int top, int right, int bottom) {
		mBannerPager.setPadding(left, top, right, bottom);
	}

	/**
	 * The clip state decides needAddTow, which is read only when updateBanners builds the adapter.
	 */
	public void setPagerClipToPadding(boolean clipToPadding) {
		mBannerPager.setClipToPadding(clipToPadding);
	}

	public void setPagerAnimation(boolean animation) {
		mBannerPager.setAnimation(animation);
	}

	public void setInterval(long interval) {
		if (null != mBannerPager) {
			mBannerPager.setInterval(interval);

		}
	}


    /**
     * Holds its own padded copy of the banner list; the caller's list is only read.
     */
    final class BannerPagerAdapter extends PagerAdapter {
        final BannerView bannerView = BannerView.this;

        private ArrayList<DocServiceBannerInfo> items = new ArrayList<DocServiceBannerInfo>();

        /**
         * Builds the padded order for a cycling pager: A, B, C with two copies per side becomes B,
         * C, A, B, C, A, B; with one copy per side it becomes C, A, B, C, A. A non-cycling pager
         * gets the list as is, and a single banner is never padded.
         */
        BannerPagerAdapter(ArrayList<DocServiceBannerInfo> items) {
            if (items.size() == 1) {
                this.items.addAll(items);
            } else {
                if (mBannerPager.isCycle()) {
                    if (needAddTow(items.size())) {
                        this.items.add(items.get(items.size() - PADDING_ELEMENT_NUM));
                    }
                    this.items.add(items.get(items.size() - 1));
                }
                this.items.addAll(items);
                if (mBannerPager.isCycle()) {
                    this.items.add(items.get(0));
                    if (needAddTow(items.size())) {
                        this.items.add(items.get(1));
                    }
                }

            }
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            final DocServiceBannerInfo item = items.get(position);
            // Each page's ad listener gets its own shallow copy of the padded list, so changes
            // made through it do not alter the adapter's items.
            final ArrayList<DocServiceBannerInfo> banners = (ArrayList<DocServiceBannerInfo>) items.clone();
            View view;
            if (TextUtils.equals("ad", item.type) && showDJTAd(item)) {
                view = obtainDJTAdView(banners, item);
            } else if (TextUtils.equals("home_live", item.type)) {
                view = getHomeLiveItem(item);
            } else {
                view = obtainImageView(item);
            }

            view.setPadding(mContentLeftPadding, mContentTopPadding, mContentRightPadding, mContentBottomPadding);
            // The click listener gets the padded adapter position, not the real banner rank.
            view.setOnClickListener(new BannerItemClickListener(this, item, position));
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Subtracting 4 recovers the real count when two copies were added per side; 7 pages give
         * 3, so the first real page is 2, otherwise it is 1.
         */
        public final int getRealFirst() {
            return needAddTow(items.size() - PADDING_ELEMENT_NUM * 2) ? PADDING_ELEMENT_NUM : 1;
        }

        /**
         * Last real page: 7 pages with two copies per side give 4, and 5 pages with one copy per
         * side give 3.
         */
        public final int getRealLast() {
            return needAddTow(items.size() - PADDING_ELEMENT_NUM * 2) ? items.size() - (PADDING_ELEMENT_NUM + 1)
                    : (items.size() == 1 ? 1 : items.size() - PADDING_ELEMENT_NUM);
        }
    }
}
