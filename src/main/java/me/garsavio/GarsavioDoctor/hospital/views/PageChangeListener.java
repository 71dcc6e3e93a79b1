/*
 * Keeps the two page indicator icons of HospitalCloudFragment in step with its ViewPager. When a
 * page is selected, one icon is set to the selected drawable and the other to the normal one.
 * Scroll progress and scroll state changes are ignored.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.support.v4.view.ViewPager;

import me.garsavio.GarsavioDoctorHD.R;

final class PageChangeListener
        implements ViewPager.OnPageChangeListener {

    final HospitalCloudFragment cloudFragment;

    PageChangeListener(HospitalCloudFragment aFragment) {
        cloudFragment = aFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Any position other than 0 lights the second icon, so a page at index 2 would also show
        // icon 2 as selected.
        if (position == 0) {
            cloudFragment.mPage1Icon.setImageResource(
                    R.drawable.cell_hospital_main_page_icon_selected);
            cloudFragment.mPage2Icon.setImageResource(
                    R.drawable.cell_hospital_main_page_icon_normal);
        } else {
            cloudFragment.mPage1Icon
                    .setImageResource(R.drawable.cell_hospital_main_page_icon_normal);
            cloudFragment.mPage2Icon
                    .setImageResource(R.drawable.cell_hospital_main_page_icon_selected);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
