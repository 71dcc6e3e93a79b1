/*
 * Keeps the pedometer main screen's header in step with its day pager. While the user drags, the
 * help and back-to-today controls are hidden; when the pager settles, they are restored. When a
 * page is selected, the date text and the title are updated. Page 30 is today, so the
 * back-to-today button appears only on the other pages.
 */
package me.garsavio.assistant.frag;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.garsavio.cyutil.garsavio.DateTimeUtils;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    MainPageChangeListener(PedometerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Help is hidden only while dragging and shown again when settling or idle.
        if (state != ViewPager.SCROLL_STATE_SETTLING && state != ViewPager.SCROLL_STATE_IDLE) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                fragment.mHelp.setVisibility(View.INVISIBLE);
                fragment.mGoBackToDay.setVisibility(View.GONE);
            }
        } else {
            fragment.mHelp.setVisibility(View.VISIBLE);
            // Example: after settling on page 12 the button shows; after settling on page 30 it
            // stays hidden.
            if (30 != fragment.mContentViewPager.getCurrentItem()) {
                fragment.mGoBackToDay.setVisibility(View.VISIBLE);
            } else {
                fragment.mGoBackToDay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 30) {
            // Today's page passes an empty string, because no mAllDates entry is used for index
            // 30.
            fragment.mCurrentTextView.setText(DateTimeUtils.getDate(""));
        } else {
            fragment.mCurrentTextView.setText(DateTimeUtils.getDate(fragment.mAllDates[position]));
        }
        fragment.setTitle(position);
    }

    private final PedometerMainFragment fragment;
}
