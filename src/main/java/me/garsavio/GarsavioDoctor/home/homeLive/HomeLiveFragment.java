/*
 * Shows the home page live section as a banner that scrolls by itself and loops. initView
 * configures the BannerView once, and its fields are filled by the matching $$Processor.
 * refreshFragmentUI then takes a HomeServiceCommonDetail and hides the whole section unless it
 * holds at least three items. Otherwise it sets the title bar and the "more" button, numbers the
 * items from 1 in place and converts them into banner entries.
 */
package me.garsavio.GarsavioDoctor.home.homeLive;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.GarsavioDoctor.home.HomeServiceCommonItem;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.widget.BannerView;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_home_live_layout")
public class HomeLiveFragment extends CYDoctorFragment {

    private static final String tag = "HomeLiveFragment";

    @ViewBinding(idStr = "home_live_root_layout")
    protected View mRootView;

    @ViewBinding(idStr = "home_navigation_bar_center")
    protected TextView mBarCenterTitle;

    @ViewBinding(idStr = "home_navigation_bar_right_button")
    protected TextView mMoreButton;

    @ViewBinding(idStr = "home_live_banner_view_pager")
    protected BannerView mBannerView;



    @Override
    protected void initView(View view) {
        super.initView(view);

        // 50 dp is converted to pixels for the current screen density and used as the left and
        // right pager padding.
        int padding = DeviceInfo.dip2px(getContext(), 50);
        mBannerView.setPagerPadding(padding, 0, padding, 0);
        mBannerView.setPagerClipToPadding(false);
        mBannerView.setPagerAnimation(true);
        mBannerView.setInterval(3000);
        mBannerView.setAutoScroll(true);
        mBannerView.setHideDot(true);
        mBannerView.setCycle(true);
        // 375 by 150 gives a width-to-height ratio of 2.5.
        mBannerView.setWidthHeightRate(375,150);
    }

    public void refreshFragmentUI(HomeServiceCommonDetail detail) {
        // The bound view fields are only usable while the fragment is added and has a view, so
        // calls before that or after detachment do nothing.
        if (!isAdded() || getView() == null) {
            return;
        }
        // Fewer than three items hides the whole section: a list of two shows nothing, while three
        // or more are all passed to the banner.
        if (detail == null ||
                detail.homeServiceItemList == null || detail.homeServiceItemList.size() < 3) {
            mRootView.setVisibility(View.GONE);
            return;
        }

        mRootView.setVisibility(View.VISIBLE);
        mBarCenterTitle.setText(R.string.home_live_title);
        mBarCenterTitle.setTextColor(getResources().getColor(R.color.color_279de5));
        // Drawable slots are left, top, right, bottom, so the live icon sits to the left of the
        // title text.
        mBarCenterTitle.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.icon_home_live_title), null, null, null);
        mBarCenterTitle.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 6));

        mMoreButton.setText(R.string.more);
        // Here the icon goes into the right slot, after the "more" text.
        mMoreButton.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getResources().getDrawable(R.drawable.icon_home_live_more), null);
        mMoreButton.setCompoundDrawablePadding(AppUtils.dpToPx(getAppContext(), 3));
        // Each refresh sets a new listener, which replaces the one set before.
        mMoreButton.setOnClickListener(new HomeLiveMoreClickListener(this));

        // This must run before the conversion, because changeDataToBannerItems copies each item's
        // positionId into the banner's extra info.
        setItemPositionId(detail);

        mBannerView.updateBanners(changeDataToBannerItems(detail.homeServiceItemList));
    }

    private ArrayList<DocServiceBannerInfo> changeDataToBannerItems(ArrayList<HomeServiceCommonItem> list) {
        // refreshFragmentUI already needs three or more items before calling this, so the null
        // return matters only to other callers.
        if (list == null || list.isEmpty()) {
            return null;
        }

        ArrayList<DocServiceBannerInfo> items = new ArrayList<>();
        for (HomeServiceCommonItem item : list ) {
            DocServiceBannerInfo info = new DocServiceBannerInfo();
            // Every entry gets the same "home_live" type, and the item's image, name and live
            // fields are copied across one to one.
            info.type = "home_live";
            info.image = item.image;
            info.title = item.name;
            info.extraInfo = new DocServiceBannerInfo.BannerExtraInfo();
            info.extraInfo.liveType = item.liveType;
            info.extraInfo.roomId = item.roomId;
            info.extraInfo.lectureId = item.lectureId;
            info.extraInfo.positionId = item.positionId;
            items.add(info);
        }

        return items;
    }

    private void setItemPositionId(HomeServiceCommonDetail detail) {
        // The caller's items are changed in place with 1-based numbers: the first item gets 1 and
        // the third gets 3.
        for (int i = 0; i < detail.homeServiceItemList.size(); i++) {
            HomeServiceCommonItem item = detail.homeServiceItemList.get(i);
            item.positionId = i + 1;
        }
    }

}
