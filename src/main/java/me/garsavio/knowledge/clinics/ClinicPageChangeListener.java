package me.garsavio.knowledge.clinics;

import android.support.v4.view.ViewPager;

/**
 * Keeps the two tab headers in step with the pager's page when the user swipes. Only page
 * selection is handled; the scroll callbacks are left empty.
 */
final class ClinicPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClinicDetailActivity activity;

    ClinicPageChangeListener(ClinicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Any position other than 0 counts as the second tab; the adapter holds only two pages.
        if (position == 0) {
            this.activity.chooseFirstTab(true);
        } else {
            this.activity.chooseFirstTab(false);
        }
        // Asks the pager to redraw after the tab state changes.
        this.activity.mVpPager.invalidate();
    }
}
