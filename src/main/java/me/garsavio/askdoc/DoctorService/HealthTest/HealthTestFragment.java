/*
 * Shows the health-test items in a horizontal pager, two items per page, with a row of dots
 * marking the current page. Items arrive through updateView after the view exists. That call
 * installs a fresh adapter whose pages are HealthPageItemFragment instances built from the shared
 * list. onPageSelected keeps mCurrentPage in step, so the next updateView can return to the same
 * page. A title click opens HealthTestListActivity and forwards the menstruate flag when it is
 * set.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.widget.widget.GuideDotView;

@ContentView(idStr = "fragment_health_test")
public class HealthTestFragment extends CYDoctorFragment implements ViewPager.OnPageChangeListener {

    @ViewBinding(idStr = "health_test_viewpager")
    protected ViewPager mViewPager;

    @ViewBinding(idStr = "doc_service_view_guide_dot")
    protected GuideDotView mBannerDotView;

    private ArrayList<HealthTestItem> mHealthTestItemList;
    /**
     * Last selected page; it survives updateView calls and starts at 0.
     */
    private int mCurrentPage = 0;
    /**
     * Bundle key for the flag that newInstance writes and initView reads back.
     */
    private static String ARG_IS_FROM_MENSTRUATE = "ARG_IS_FROM_MENSTRUATE";
    private boolean isFromMenstruateHelper = false;

    @ClickResponder(idStr="health_test_title_tv")
    protected void onTitleClick(View view) {
        // With the flag false no extra is passed, so the list activity keeps its default of false.
        if(!isFromMenstruateHelper)
            NV.o(getActivity(), HealthTestListActivity.class);
        else
            NV.o(getActivity(), HealthTestListActivity.class, "ARG_FROM_MENSTRUATE", true);
    }

    public static HealthTestFragment newInstance(boolean isFromMenstruateHelper) {
        HealthTestFragment fm = new HealthTestFragment();
        Bundle bd = new Bundle();
        bd.putBoolean(ARG_IS_FROM_MENSTRUATE, isFromMenstruateHelper);
        fm.setArguments(bd);
        return fm;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // An instance created without newInstance has no arguments and keeps the default false.
        try {
            if(getArguments() != null)
                isFromMenstruateHelper = getArguments().getBoolean(ARG_IS_FROM_MENSTRUATE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs initView to have run, because it touches mViewPager and mBannerDotView; a null list
     * throws at size().
     */
    public void updateView(ArrayList<HealthTestItem> healthTestItemList) {

        mHealthTestItemList = healthTestItemList;

        // A new adapter on each call, together with getItemPosition returning POSITION_NONE, makes
        // the pager rebuild every page from the new list.
        mViewPager.setAdapter(new HealthTestPagerAdapter(getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(this);

        int padding = (int) getResources().getDimension(me.garsavio.askdoc.AppResourceIds.DimenRes.margin10);
        mViewPager.setPageMargin(padding);

        if(mCurrentPage < healthTestItemList.size())
            mViewPager.setCurrentItem(mCurrentPage);

        mBannerDotView.setVisibility(View.VISIBLE);
        // (size + 1) / 2 rounds up to the page count, matching getCount. For example, 5 items give
        // 3 dots and a width of 3 * 15 = 45 dp, converted to pixels.
        mBannerDotView.setDotNum((mHealthTestItemList.size() + 1) / 2);
        ViewGroup.LayoutParams params = mBannerDotView.getLayoutParams();
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((mHealthTestItemList.size() + 1) / 2) * 15, getResources().getDisplayMetrics());
        mBannerDotView.setLayoutParams(params);
        mBannerDotView.invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the dot highlight and records the page for updateView; the trace enter and exit
        // calls around it must stay paired.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        mBannerDotView.setPosition(position);
        mCurrentPage = position;
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private final class HealthTestPagerAdapter extends FragmentStatePagerAdapter {

        public HealthTestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * POSITION_NONE marks every existing page as stale, so FragmentStatePagerAdapter recreates
         * all pages when the data set changes.
         */
        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Each page gets the whole list plus its page index and picks its own two items from that
         * list.
         */
        @Override
        public final Fragment getItem(int position) {
            Fragment f = new HealthPageItemFragment();
            Bundle bd = new Bundle();
            bd.putInt(HealthPageItemFragment.ARG_PAGE, position);
            bd.putSerializable(HealthPageItemFragment.ARG_ARRAY, mHealthTestItemList);
            bd.putBoolean(HealthPageItemFragment.ARG_FROM_MENSTRUATE, isFromMenstruateHelper);
            f.setArguments(bd);
            return f;
        }

        @Override
        public final int getCount() {
            // Two items per page, rounded up: 0 items give 0 pages, 1 gives 1, 4 give 2, and 5
            // give 3.
            return (mHealthTestItemList.size() + 1) / 2;
        }

        @Override
        public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
            // Null observers are dropped here and never reach the base class.
            if (dataSetObserver != null) {
                super.unregisterDataSetObserver(dataSetObserver);
            }
        }
    }

}
