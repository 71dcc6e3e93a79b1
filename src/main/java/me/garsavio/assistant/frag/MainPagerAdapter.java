/*
 * Supplies the 31 pages of the pedometer day pager. Page 30 is a HealthDailyFragment, and pages 0
 * to 29 are HistoryStepFragments whose step data comes from the fragment's maps, keyed by
 * mAllDates. Because getItemPosition always returns POSITION_NONE, every data-set change makes the
 * pager instantiate its pages again. instantiateItem then rebinds and resets any history fragments
 * that are reused, so they show current data.
 */
package me.garsavio.assistant.frag;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.pedometer.data.StepListData;

final class MainPagerAdapter extends FragmentPagerAdapter {
    MainPagerAdapter(PedometerMainFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is skipped and never passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    // The last page (index 30) is today; the others show past days.
    @Override
    public final Fragment getItem(int position) {
        G7Fragment frag;
        if (position == 30) {
            HealthDailyFragment healthDailyFragment = new HealthDailyFragment();
            healthDailyFragment.setViewPagerParent(position, fragment.mContentViewPager);
            frag = healthDailyFragment;
        } else {
            // mAllDates needs an entry for each index from 0 to 29, which is used as the key into
            // maps together with the fragment's current goal.
            HistoryStepFragment historyStepFragment = HistoryStepFragment.newInstance((StepListData.StepData) fragment.maps.get(fragment.mAllDates[position]), fragment.mGoal);
            historyStepFragment.setViewPagerParent(position, fragment.mContentViewPager);
            frag = historyStepFragment;
        }
        return frag;
    }

    @Override
    public final int getCount() {
        return 31;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object;
        if (position == 30) {
            object = super.instantiateItem(container, position);
        } else {
            // The base class may hand back a fragment it kept from before, which was built with
            // older data, so that fragment is rebound to the pager and reset with the current
            // day's step data.
            HistoryStepFragment historyStepFragment = (HistoryStepFragment) super.instantiateItem(container, position);
            historyStepFragment.setViewPagerParent(position, fragment.mContentViewPager);
            historyStepFragment.resetData((StepListData.StepData) fragment.maps.get(fragment.mAllDates[position]));
            object = historyStepFragment;
        }
        return object;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    private final PedometerMainFragment fragment;
}
