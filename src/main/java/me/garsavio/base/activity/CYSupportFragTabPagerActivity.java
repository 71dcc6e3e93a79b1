/*
 * Links a FragmentTabHost to a ViewPager so that picking a tab pages the pager and swiping the
 * pager selects the tab. onContinueCreate hides the tab host's own content area. createTabs builds
 * a TabsAdapter over the host and the bound pager, then adds one tab per id from getTabCount and
 * getTabId, each with the fragment class and bundle for that id. The adapter's constructor
 * registers it as the host's tab-change listener and as the pager's adapter and page-change
 * listener, so the two views drive each other. mViewPager must already be bound when createTabs
 * runs, or the constructor fails on the null pager.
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

/**
 *  tab view pager，标签与ViewPager联动
 */
public abstract class CYSupportFragTabPagerActivity extends CYSupportFragTabActivity {

    @ViewBinding(idStr = "tab_pager")
    protected ViewPager mViewPager;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // The tab host only gets empty placeholder content, so its content area is hidden and the
        // pager shows the real pages.
        View tabs = this.findViewById(android.R.id.tabcontent);
        if (tabs != null) {
            tabs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void createTabs() {
        // The constructor registers all listeners, so no further wiring is needed after this line.
        final TabsAdapter mTabsAdapter = new TabsAdapter(this, this.getTabHost(), this.mViewPager);

        for (int i = 0; i < this.getTabCount(); i++) {
            final String id = this.getTabId(i);
            // The id serves as both tab tag and indicator label; for example, id "home" gives a
            // tab tagged and labelled "home".
            mTabsAdapter.addTab(this.getTabHost().newTabSpec(id).setIndicator(id), this.getFragmentForTabId(id), this.getBundleForTabId(id));
        }
    }

    /**
     * 创建Tab Pager 适配器
     */
    public static class TabsAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

        /**
         * Kept in the same order as the tabs added to the host, so pager position i and tab index
         * i refer to the same entry.
         */
        private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

        private final CYSupportFragTabPagerActivity mPagerActivity;
        private final ViewPager mViewPager;
        private final FragmentTabHost mTabHost;

        public TabsAdapter(CYSupportFragTabPagerActivity activity, FragmentTabHost tabHost, ViewPager pager) {
            super(activity.getSupportFragmentManager());
            this.mPagerActivity = activity;
            this.mTabHost = tabHost;
            this.mViewPager = pager;
            this.mTabHost.setOnTabChangedListener(this);
            this.mViewPager.setAdapter(this);
            this.mViewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
            // Each tab gets an empty zero-size View as content, because the pager, not the tab
            // host, displays the pages.
            tabSpec.setContent(new DummyTabContentFactory(mPagerActivity));
            String tag = tabSpec.getTag();
            TabInfo info = new TabInfo(tag, clss, args);
            mTabs.add(info);
            // The host is given the plain Fragment class with null args; the real fragment for
            // this tab is built by getItem from the TabInfo.
            mTabHost.addTab(tabSpec, Fragment.class, null);
            // Tells the pager that getCount has grown by one.
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            final TabInfo info = mTabs.get(position);
            // Builds the fragment by class name with the stored args; FragmentPagerAdapter calls
            // getItem only when the manager holds no fragment for that position.
            return Fragment.instantiate(this.mPagerActivity, info.getClss().getName(), info.getArgs());
        }

        @Override
        public void onTabChanged(String tabId) {
            // Uses the host's current index, not tabId, which depends on mTabs and the host's tabs
            // being in the same order.
            final int position = this.mTabHost.getCurrentTab();
            this.mViewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            TabWidget widget = this.mTabHost.getTabWidget();
            // Descendant focus is blocked while the tab changes so the tab widget's children don't
            // take focus from the swipe, then the old setting is restored.
            final int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            this.mTabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
            // Notifies the activity with the tag of the tab now selected.
            this.mPagerActivity.onTabSelected(this.mTabHost.getCurrentTabTag());
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * 透明的标签工厂
         */
        static final class DummyTabContentFactory implements TabHost.TabContentFactory {

            private final Context mContext;

            public DummyTabContentFactory(Context context) {
                this.mContext = context;
            }

            @Override
            public final View createTabContent(String tag) {
                View tabContent = new View(mContext);
                // Zero minimum size keeps the placeholder from taking space.
                tabContent.setMinimumWidth(0);
                tabContent.setMinimumHeight(0);
                return tabContent;
            }

        }

        /**
         * 标签内容封装类
         */
        final static public class TabInfo {

            private final String tag;
            private final Class<?> clss;
            private final Bundle args;

            TabInfo(String _tag, Class<?> _class, Bundle _args) {
                this.tag = _tag;
                this.clss = _class;
                this.args = _args;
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
