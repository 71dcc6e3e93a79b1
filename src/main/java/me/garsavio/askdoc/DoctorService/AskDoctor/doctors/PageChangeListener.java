/*
 * Pager listener that keeps the fragment's service dot indicator on the selected page by passing
 * the new position to setPosition. Scroll progress and scroll-state changes are ignored.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ClinicDoctorHomeFragmentV8 fragment;

    PageChangeListener(ClinicDoctorHomeFragmentV8 fragment) {
        this.fragment = fragment;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        this.fragment.mGdvServiceDots.setPosition(position);
    }
}
