/*
 * Updates the image preview's position label whenever a page is selected. The scroll callbacks do
 * nothing.
 */
package me.garsavio.family.offlineclinic;

import android.support.v4.view.ViewPager;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewActivity activity;

    ImagePageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // position is zero-based, and the int addition happens before the string join, so position
        // 2 with len 5 shows "3/5".
        this.activity.mIndex.setText(position + 1 + "/" + this.activity.len);
    }
}
