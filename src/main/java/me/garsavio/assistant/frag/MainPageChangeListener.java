package me.garsavio.assistant.frag;

import android.support.v4.view.ViewPager;

import me.garsavio.cyutil.garsavio.DateTimeUtils;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    MainPageChangeListener(PedometerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // ViewPager states 0, 1 and 2 are idle, dragging and settling. Help is hidden only while
        // dragging and shown again when settling or idle.
        if (state != 2 && state != 0) {
            if (state == 1) {
                // Visibility values 0, 4 and 8 are VISIBLE, INVISIBLE and GONE.
                fragment.mHelp.setVisibility(4);
                fragment.mGoBackToDay.setVisibility(8);
            }
        } else {
            fragment.mHelp.setVisibility(0);
            // The back-to-today button is shown only when the pager is away from page 30.
            if (30 != fragment.mContentViewPager.getCurrentItem()) {
                fragment.mGoBackToDay.setVisibility(0);
            } else {
                fragment.mGoBackToDay.setVisibility(8);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 30) {
            // Page 30 formats an empty date string rather than an mAllDates entry.
            fragment.mCurrentTextView.setText(DateTimeUtils.getDate(""));
        } else {
            fragment.mCurrentTextView.setText(DateTimeUtils.getDate(fragment.mAllDates[position]));
        }
        fragment.setTitle(position);
    }

    private final PedometerMainFragment fragment;
}
