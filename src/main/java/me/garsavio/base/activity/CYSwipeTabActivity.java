/*
 * Builds a swipeable tab screen: onCreate inflates activity_swipe_tab, gives the ViewPager a
 * FragmentPagerAdapter whose pages, count and titles come from the three abstract methods, then
 * ties a TabLayout and a ShapeIndicatorView to that pager. Subclasses only supply those three
 * methods.
 */
package me.garsavio.base.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import me.garsavio.base.AppResources;
import me.garsavio.base.view.ShapeIndicatorView;

@SuppressWarnings("deprecation")
public abstract class CYSwipeTabActivity extends CYSupportActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_swipe_tab);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(AppResources.IdIds.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(AppResources.IdIds.tab_layout);
        ShapeIndicatorView customIndicator = (ShapeIndicatorView) findViewById(AppResources.IdIds.custom_indicator);
        // Tabs are created once, from the adapter's count and page titles at this moment.
        tabLayout.setTabsFromPagerAdapter(mViewPager.getAdapter());
        // The indicator is linked to both the tab layout and the pager so it can follow tab taps
        // as well as swipes.
        customIndicator.setupWithTabLayout(tabLayout);
        customIndicator.setupWithViewPager(mViewPager);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return onFragment(position);
        }

        @Override
        public int getCount() {
            return onFragmentCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return onFragmentTitle(position);
        }
    }

    /**
     * Called with positions 0 to onFragmentCount() - 1.
     */
    protected abstract Fragment onFragment(int i);

    protected abstract int onFragmentCount();

    /**
     * Its result is the title shown on the tab for position i.
     */
    protected abstract String onFragmentTitle(int i);
}
