/*
 * Keeps the hot banner pager looping and its dot indicator in step. getRealPosition maps adapter
 * slot 0 to mHeaderPagerAdapter.getRealLast() and slot getCount()-1 to getRealFirst(), and leaves
 * other slots unchanged. Once a scroll settles, the pager jumps without animation to the mapped
 * slot.
 */
package me.garsavio.media.main;

import android.support.v4.view.ViewPager;

final class HotBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MediaListFragment mediaFragment;

    HotBannerPageChangeListener(MediaListFragment mediaFragment) {
        this.mediaFragment = mediaFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The dot index is the mapped slot minus one; for example, slot 1 lights dot 0.
        this.mediaFragment.mHotHolder.dot.setPosition(this.getRealPosition() - 1);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.mediaFragment.mHotHolder.viewPager.setCurrentItem(this.getRealPosition(), false);
        }
    }

    private int getRealPosition() {
        int realPosition = this.mediaFragment.mHotHolder.viewPager.getCurrentItem();
        if (realPosition == 0) {
            realPosition = this.mediaFragment.mHeaderPagerAdapter.getRealLast();
        } else if (realPosition == this.mediaFragment.mHeaderPagerAdapter.getCount() - 1) {
            realPosition = this.mediaFragment.mHeaderPagerAdapter.getRealFirst();
        }
        return realPosition;
    }
}
