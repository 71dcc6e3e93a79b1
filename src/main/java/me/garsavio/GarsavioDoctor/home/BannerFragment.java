/*
 * Shows a looping, auto-scrolling image banner built from a list of banner records, and routes a
 * tap on a banner to a screen chosen by the banner's type. updateBanners is the entry point. It
 * hides the banner area for a null or empty list; otherwise init builds a padded adapter, restores
 * the page position and sizes the dot indicator. The adapter puts a copy of the last banner in
 * front and a copy of the first banner at the end, so pager positions and getRealIndex work with
 * indexes shifted by one. Auto-scroll starts in onResume and in init, and stops in onPause.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorListViewHolder;
import me.garsavio.askdoc.DoctorService.DoctorList.ClinicDoctorViewHolder;
import me.garsavio.askdoc.DoctorService.DownloadApps.GoldModuleDownloadAppsActivity;
import me.garsavio.askdoc.DoctorService.Invite.Invite2MakeGoldActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.ui.LayoutAdjuster;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveNavigator;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.widget.widget.CYAutoScrollViewPager;
import me.garsavio.widget.widget.GuideDotView;

@ContentView(id = R.layout.banner_fragment)
public class BannerFragment extends CYDoctorNetworkFragment {

	@ViewBinding(id = R.id.banner_viewpager)
	protected CYAutoScrollViewPager mBannerPager;

	@ViewBinding(id = R.id.banner_layout)
	protected View mBannerLayout;
	
	@ViewBinding(id = R.id.banner_dot)
	protected GuideDotView mBannerDotView;

	/**
	 * Starting position in the padded adapter. Position 1 is the first real banner, because
	 * position 0 holds a copy of the last one.
	 */
	protected int mCurrentIndex = 1;
	/**
	 * Banner count from the previous init call, used to decide whether the saved position may now
	 * lie past the end.
	 */
	protected int mOldBannerCount = 1;

	@Override
	protected void initView(View v) {
		super.initView(v);
		LayoutAdjuster.adjustHeight(mBannerLayout, 320, 90);
		LayoutAdjuster.adjustHeight(mBannerPager, 320, 90);
		// The dot indicator stays hidden until setDot sees more than one banner.
		mBannerDotView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll starts here and stops in onPause, so paging follows the fragment's resumed
		// lifetime.
		mBannerPager.startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		mBannerPager.stopAutoScroll();
	}

	public void updateBanners(ArrayList<DocServiceBannerInfo> banners) {
		// The views are bound only once the fragment has a view, so data that arrives before that,
		// or after detaching, is dropped.
		if (isAdded() == false || getView() == null) {
			return;
		}

		// This guard keeps init and the adapter from ever receiving an empty list, where the
		// padding code would call get(-1).
		if ((banners == null) || (banners.isEmpty())) {
			mBannerLayout.setVisibility(View.GONE);
		} else {
			init(banners);
			mBannerLayout.setVisibility(View.VISIBLE);
		}
	}

	private void init(final ArrayList<DocServiceBannerInfo> items) {
		// A new adapter and page-change listener are installed on every update, so any earlier
		// pages are replaced.
		final BannerPagerAdapter adapter = new BannerPagerAdapter(items);
		mBannerPager.setAdapter(adapter);
		mBannerPager.setInterval(5000);
		mBannerPager.setOnPageChangeListener(new BannerPageChangeListener(this, adapter));

		final int size = items.size();
		// Example: going from 5 banners to 3 resets the position to 1, since a saved position such
		// as 4 could point past the new pages. A list that grows keeps the old position.
		if (size < mOldBannerCount) {
			mCurrentIndex = 1;
		}
		// A single banner has no padding, so its only page is position 0.
		mBannerPager.setCurrentItem((size == 1) ? 0 : mCurrentIndex);
		mBannerPager.startAutoScroll();
		setDot(size);
		mOldBannerCount = items.size();
	}

	private void setDot(int length) { // dot
		if (getActivity() == null) {
			return;
		}
		// Zero or one banner needs no indicator.
		if (length <= 1) {
			mBannerDotView.setVisibility(View.GONE);
		} else {
			int param = getAppContext().getResources().getDimensionPixelSize(R.dimen.margin8);
			int margin = getAppContext().getResources().getDimensionPixelSize(R.dimen.margin3);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(param, param, 1f);
			layoutParams.setMargins(margin, 0, margin, 0);
			mBannerDotView.setVisibility(View.VISIBLE);
			mBannerDotView.setDotNum(length);
			ViewGroup.LayoutParams params = mBannerDotView.getLayoutParams();
			// The indicator is widened by 15 dp per dot, for example 60 dp for four banners, and
			// converted to pixels with the display density.
			params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					15 * length, getResources().getDisplayMetrics());
			mBannerDotView.setLayoutParams(params);
			mBannerDotView.invalidate();
		}
	}

	/**
	 * The index is a padded adapter position. getRealIndex turns it into the 1-based banner number
	 * that is sent with the logged event.
	 */
	final void onBannerClicked(DocServiceBannerInfo bannerInfo, int index) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("点击种类", "banner");
		FlurryAgent.logEvent("空中医院服务项", params);
		
		EventLogger.getInstance(getActivity()).addEvent("HomePageTopBannerClick", "banner_rank", "第"+getRealIndex(index)+"帧");
		
		// Each type opens its own screen. "graph" and "inquiry" both open the plain doctor list. A
		// type not listed here only logs the click.
		if ("news".equals(bannerInfo.type)) {
			NV.o(getActivity(), "me.garsavio.action.NewsDetail", "z5", bannerInfo.url, "z6", bannerInfo.title,
					"z0", bannerInfo.extraInfo.newsId);
		} else if ("graph".equals(bannerInfo.type)) {
			NV.o(getActivity(), DoctorListActivity.class);
		} else if ("inquiry".equals(bannerInfo.type)) {
			NV.o(getActivity(), DoctorListActivity.class);
		} else if ("family_doctor".equals(bannerInfo.type)) {
			NV.o(getActivity(), DoctorListActivity.class,
					"z4", "family_doc",
					"view_holder_class", ClinicDoctorViewHolder.class);
		} else if ("register_apply".equals(bannerInfo.type)) {
			NV.o(getActivity(), DoctorListActivity.class,
					"z4", "register",
					"view_holder_class", DoctorListViewHolder.class);
		} else if ("install_app".equals(bannerInfo.type)) {
			NV.o(getActivity(), GoldModuleDownloadAppsActivity.class);
		} else if ("invite_vip".equals(bannerInfo.type)) {
			NV.o(getActivity(), Invite2MakeGoldActivity.class);
		} else if ("topic".equals(bannerInfo.type)) {
			NV.o(getActivity(), CommonWebViewActivity40.class,
					"z5", bannerInfo.url,
					"z6", bannerInfo.title,
					"share_key", bannerInfo.shareKey);
		} else if ("vltr".equals(bannerInfo.type)) {
			NV.o(getActivity(), CommonWebViewActivity40.class,
					"z5", bannerInfo.url,
					"z6", bannerInfo.title);
		} else if ("wap".equals(bannerInfo.type)) {
			NV.o(getActivity(), CommonWebViewActivity40.class,
					"z5", bannerInfo.url,
					"z6", bannerInfo.title,
					"share_key", bannerInfo.shareKey);
		} else if ("native".equals(bannerInfo.type)) {
			// A URL that yields no intent is ignored, and a failure to start the activity is
			// printed rather than thrown.
			Intent intent = UrlIntentUtils.getIntentFromURL(getActivity(), bannerInfo.url);
			if (intent != null) {
				try {
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if ("live".equals(bannerInfo.type)) {
			LiveNavigator.gotoLiveActivity(getActivity(), bannerInfo.extraInfo.liveType, bannerInfo.extraInfo.roomId, bannerInfo.extraInfo.lectureId);
		}
	}
	
	/**
	 * Maps a padded position to a 1-based banner number. With three banners the adapter holds five
	 * pages, so real is 3: position 0 gives 3, position 4 gives 1, and positions 1 to 3 map to
	 * themselves. A single banner gives a count of 1, so real is -1 and the result is 0, the same
	 * as with no adapter.
	 */
	private int getRealIndex(int index){
		int realIndex = 0;
		
		if (mBannerPager.getAdapter() == null) {
			return 0;
		}
		int real = mBannerPager.getAdapter().getCount() - 2;
		if (real <= 0) {
			return 0;
		}
		if (index == 0) {
			realIndex = real;
		} else if (index > real) {
			realIndex = 1;
		} else {
			realIndex = index;
		}
		
		return realIndex;
	}

	final class BannerPagerAdapter extends PagerAdapter {

		ArrayList<DocServiceBannerInfo> items = new ArrayList<DocServiceBannerInfo>();

		/**
		 * One banner is copied as is. Otherwise banners a, b, c become c, a, b, c, a, so swiping
		 * past either end lands on a copy of the banner at the opposite end.
		 */
		private BannerPagerAdapter(ArrayList<DocServiceBannerInfo> items) { // for cycle
			if (items.size() == 1) {
				this.items.addAll(items);
			} else {
				this.items.add(items.get(items.size() - 1));
				this.items.addAll(items);
				this.items.add(items.get(0));
			}
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object instantiateItem(ViewGroup container, final int position) {
			// Each position gets a new image view, loaded from that banner's image URL and added
			// with -1 (MATCH_PARENT) for both width and height.
			WebImageView imageView = new WebImageView(getAppContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageURL(items.get(position).image, getAppContext());
			// The listener receives the padded position, not the banner's index in the caller's
			// list.
			imageView.setOnClickListener(new BannerItemClickListener(this, position));
			container.addView(imageView, -1, -1);
			return imageView;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == object;
		}

		/**
		 * Returns the number of real banners: 1 for a single unpadded banner, otherwise the padded
		 * size minus the two copies, for example 5 − 2 = 3.
		 */
		public final int getRealLast() {
			return (items.size() == 1) ? 1 : items.size() - 2;
		}

	}

}
