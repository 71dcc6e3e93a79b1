/*
 * Shows a two-page pager with a step page and a sleep page, switched by two tab labels. initView
 * installs the adapter and this fragment as page listener, then opens the sleep page only when the
 * IS_SLEEP argument was true. Each page selection disables and recolours the tab for the current
 * page. Tab clicks move the pager to the index stored in the clicked view's tag, and no instance
 * state is written on save.
 */
package me.garsavio.assistant.frag;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import me.garsavio.assistant.AppResources;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_step_sleep")
public class HealthStepSleepFragment extends CYDoctorFragment implements ViewPager.OnPageChangeListener {

    public final static String SLEEP_KEY = "IS_SLEEP";

    /**
     * Used as the adapter's page count. getItem returns the sleep fragment for any position other
     * than 0, so raising this would add more sleep pages.
     */
    public final static int TAB_SIZE = 2;

    @IntentArgs(key = SLEEP_KEY)
    boolean mIsSleep = false;

    @ViewBinding(idStr = "step_sleep_viewpager")
    protected ViewPager mViewPager;

    @ViewBinding(idStr = "step_tab")
    TextView mStep;

    @ViewBinding(idStr = "sleep_tab")
    TextView mSleep;

    @Override
    protected boolean useDefaultActionBar() {
        return false;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mViewPager.setAdapter(new StepSleepPagerAdapter(getChildFragmentManager()));
        mViewPager.setOnPageChangeListener(this);
        // The flag is cleared once it has been used, so a later initView on the same instance
        // opens the step page.
        if (mIsSleep) {
            mIsSleep = false;
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The tab for the shown page is disabled and gets the selected colour. For example,
        // position 1 leaves mStep enabled with the unselected colour and mSleep disabled with the
        // selected colour.
        mStep.setEnabled(position != 0);
        mStep.setTextColor(getColor(0 == position));
        mSleep.setEnabled(position != 1);
        mSleep.setTextColor(getColor(1 == position));
        NBSEventTraceEngine.onPageSelectedExit();
    }

    private int getColor(boolean selected) {
        return getResources().getColor(
                selected ? AppResources.ColorResources.myservice_selected_tv : AppResources.ColorResources.myservice_unselected_tv
        );
    }

    @ClickResponder(idStr = {"step_tab", "sleep_tab"})
    protected void onTabClick(View view) {
        // The tab's tag must be a String holding the page index, such as "1" for the sleep page.
        // Any other tag makes the cast or the parse throw.
        int position = Integer.parseInt((String) view.getTag());
        mViewPager.setCurrentItem(position);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the child fragment manager holds no fragment
     * for that position yet, so each page is created once and then reused.
     */
    private static final class StepSleepPagerAdapter extends FragmentPagerAdapter {

        public StepSleepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                return new HealthStepFragment();
            } else {
                return new HealthSleepFragment();
            }
        }

        @Override
        public final boolean isViewFromObject(View view, Object o) {
            return super.isViewFromObject(view, o);
        }

        @Override
        public final void unregisterDataSetObserver(DataSetObserver observer) {
            // Null observers are dropped here and never reach the superclass.
            if (observer != null)
                super.unregisterDataSetObserver(observer);
        }

        @Override
        public final int getCount() {
            return TAB_SIZE;
        }
    }

    /**
     * super is not called, so nothing is added to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }
}
