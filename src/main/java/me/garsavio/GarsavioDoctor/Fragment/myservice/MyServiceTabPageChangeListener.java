/*
 * Keeps the action bar's service tabs in step with the pager. Selecting page 0 switches to the
 * current-service tab and page 1 to the doctor tab; each switch is followed by a MyServicePage
 * click event. Both scroll callbacks do nothing.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.support.v4.view.ViewPager;

import me.garsavio.model.utils.EventLogger;

final class MyServiceTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyServiceTabV12Fragment tabFragment;

    MyServiceTabPageChangeListener(MyServiceTabV12Fragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Pages other than 0 and 1 neither switch a tab nor log an event.
        if (position == 0) {
            // The first argument is true only for page 0, so it alone selects the current-service
            // tab; the second argument is false for both pages.
            this.tabFragment.mActionBarFragment.switchServiceTab(true, false);
            EventLogger.getInstance(this.tabFragment.getActivity()).addEvent("MyServicePage", "click_position", "Current_Service");
        } else if (position == 1) {
            this.tabFragment.mActionBarFragment.switchServiceTab(false, false);
            EventLogger.getInstance(this.tabFragment.getActivity()).addEvent("MyServicePage", "click_position", "My_Doctor");
        }

    }
}
