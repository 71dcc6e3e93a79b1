/*
 * Puts a ViewPager in place of the tab host's own fragment switching. The platform tab content is
 * hidden, and TabsAdapter registers each tab on the host with only the base Fragment class. It
 * keeps the real fragment class and arguments for the pager. Tab changes move the pager, and page
 * selections move the host and report the current tab tag to onTabSelected.
 */
package me.garsavio.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ViewBinding;

public abstract class CYFragTabPagerActivity extends CYFragTabActivity
{

    @ViewBinding(idStr = "tab_pager")
    protected ViewPager mViewPager;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        View tabContent = findViewById(android.R.id.tabcontent);
        if (tabContent != null) {
            tabContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void createTabs() {
        // The adapter's constructor sets itself as the pager's adapter and as both listeners. This
        // replaces the FragTabChangeListener that the base onContinueCreate put on the host just
        // before createTabs.
        TabsAdapter mTabsAdapter = new TabsAdapter(this, getTabHost(), this.mViewPager);
        for (int i = 0; i < getTabCount(); i++) {
            String tabId = getTabId(i);
            mTabsAdapter.addTab(getTabHost().newTabSpec(tabId).setIndicator(tabId), getFragmentForTabId(tabId), getBundleForTabId(tabId));
        }
    }

    public static class TabsAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
        private final CYFragTabPagerActivity mPagerActivity;
        /**
         * Holds one TabInfo per tab in add order. Each tab is added to the host in the same call,
         * so a list index is both the pager position and the host's tab index.
         */
        private final ArrayList<TabInfo> mTabs = new ArrayList();
        private final FragmentTabHost mTabHost;
        private final ViewPager mViewPager;

        public TabsAdapter(CYFragTabPagerActivity act, FragmentTabHost tabHost, ViewPager pager) {
            super(act.getSupportFragmentManager());
            this.mPagerActivity = act;
            this.mTabHost = tabHost;
            this.mViewPager = pager;
            this.mTabHost.setOnTabChangedListener(this);
            this.mViewPager.setAdapter(this);
            this.mViewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
            // The real class and arguments go into mTabs for getItem; the host only ever gets the
            // base Fragment class with no arguments.
            tabSpec.setContent(new EmptyTabContentFactory(this.mPagerActivity));
            String tag = tabSpec.getTag();
            this.mTabs.add(new TabInfo(tag, clazz, args));
            this.mTabHost.addTab(tabSpec, Fragment.class, null);
            // Tells the pager that the page count has grown.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.mTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = this.mTabs.get(position);
            return Fragment.instantiate(this.mPagerActivity, info.getClss().getName(), info.getArgs());
        }

        @Override
        public void onTabChanged(String tabId) {
            // Host index and pager position match one to one: selecting the host tab at index 2
            // moves the pager to page 2.
            this.mViewPager.setCurrentItem(this.mTabHost.getCurrentTab());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            TabWidget widget = this.mTabHost.getTabWidget();
            int oldFocusability = widget.getDescendantFocusability();
            // Block descendant focus while switching so the tab widget does not steal it
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            this.mTabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
            // Runs after the host has switched, so the reported tag belongs to the newly selected
            // page.
            this.mPagerActivity.onTabSelected(this.mTabHost.getCurrentTabTag());
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Gives a host tab a blank view with a minimum size of zero.
         */
        static final class EmptyTabContentFactory implements TabHost.TabContentFactory {
            private final Context mContext;

            public EmptyTabContentFactory(Context context) {
                this.mContext = context;
            }

            @Override
            public final View createTabContent(String tag) {
                View view = new View(this.mContext);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        }

        /**
         * Holds a tab's tag, fragment class and arguments; getItem reads only the class and
         * arguments.
         */
        public static final class TabInfo {
            private final Bundle args;
            private final Class<?> clss;
            private final String tag;

            TabInfo(String tag, Class<?> clss, Bundle args) {
                this.tag = tag;
                this.clss = clss;
                this.args = args;
            }

            public final String getTag() {
                return this.tag;
            }

            public final Class<?> getClss() {
                return this.clss;
            }

            public final Bundle getArgs() {
                return this.args;
            }
        }
    }
}
