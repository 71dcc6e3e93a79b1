/*
 * Keeps the service-time screen's header in step with its ViewPager. When a page is selected, it
 * shows that page's title from mTitleStrings. Each arrow turns gray at its end of the pages and
 * green otherwise, with mTimeList's size setting the last page. Scroll events are ignored.
 */
package me.garsavio.family.startup.doctors;

import android.support.v4.view.ViewPager;

import me.garsavio.family.AppResourceIds;

final class TimePageChangeListener implements ViewPager.OnPageChangeListener {
    final OnlineDocServiceTimeActivity activity;

    TimePageChangeListener(OnlineDocServiceTimeActivity onlinedocservicetimeactivity) {
        activity = onlinedocservicetimeactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // mTitleStrings must hold an entry for every page position, or this index throws.
        activity.mDateView.setText(activity.mTitleStrings[position]);
        // For example, with 3 pages: position 0 gives a gray left and green right arrow, 1 gives
        // both green, and 2 gives green left and gray right.
        if (position <= 0) {
            activity.mLeftImage.setImageResource(AppResourceIds.DrawableRes2.doc_time_arrow_left_gray);
        } else {
        	activity.mLeftImage.setImageResource(AppResourceIds.DrawableRes2.doc_time_arrow_left_green);
        }
        // With an empty mTimeList, size - 1 is -1, so any position keeps the right arrow gray.
        if (position >= activity.mTimeList.size() - 1) {
        	activity.mRightImage.setImageResource(AppResourceIds.DrawableRes2.doc_time_arrow_right_gray);
        } else {
        	activity.mRightImage.setImageResource(AppResourceIds.DrawableRes2.doc_time_arrow_right_green);
        }
    }
}
