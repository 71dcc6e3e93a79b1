/*
 * Keeps a looping banner pager and its dot indicator in step. When a scroll settles, a duplicated
 * edge page is swapped for its real counterpart without animation, and that index is stored in
 * BannerView's mCurrentIndex. On each selection the dots get the mapped index minus one.
 */
package me.garsavio.askdoc.DoctorService.widget;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerView bannerView;
    final ArrayList banners;
    final BannerView.BannerPagerAdapter pagerAdapter;

    BannerPageChangeListener(BannerView view, ArrayList bannerList, BannerView.BannerPagerAdapter adapter) {
        this.bannerView = view;
        this.banners = bannerList;
        this.pagerAdapter = adapter;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        bannerView.mBannerDotView.setPosition(this.getRealPosition() - 1);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state, so the silent jump happens only after a swipe has
        // finished, not in the middle of a drag.
        if (state == 0) {
            int realPosition = this.getRealPosition();
            this.bannerView.mBannerPager.setCurrentItem(realPosition, false);
            this.bannerView.mCurrentIndex = realPosition;
        }
    }

    /**
     * Reads the pager's current item rather than a passed position, and returns it unchanged when
     * the pager is not cyclic. With needAddTow, the first two and last two items count as edge
     * copies; otherwise only the first and last do.
     */
    private int getRealPosition() {
        int currentItem = this.bannerView.mBannerPager.getCurrentItem();
        if (this.bannerView.mBannerPager.isCycle()) {
            if (this.bannerView.needAddTow(this.banners.size())) {
                if (currentItem <= 1) {
                    currentItem = this.pagerAdapter.getRealLast();
                } else if (currentItem >= this.pagerAdapter.getCount() - 2) {
                    currentItem = this.pagerAdapter.getRealFirst();
                }
            } else if (currentItem == 0) {
                currentItem = this.pagerAdapter.getRealLast();
            } else if (currentItem == this.pagerAdapter.getCount() - 1) {
                currentItem = this.pagerAdapter.getRealFirst();
            }
        }

        return currentItem;
    }
}
