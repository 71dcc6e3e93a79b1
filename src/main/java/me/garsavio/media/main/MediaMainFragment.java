/*
 * Shows the news channels as a ViewPager with a scrollable row of tab labels, plus a panel for
 * choosing which channels appear. initView sets up the pager adapter and starts ChannelTabModel
 * loading. On STATUS_LOADED the full and selected lists are stored and resetTabView builds the
 * tabs. Opening the panel copies the selection into mPanelSeletedTabs, ChannelTabToggleListener
 * edits that copy, and onChooseFinish commits it through updateSelectTabId. mSelectedChannelTabs
 * drives the tab labels, the page count and each page's arguments.
 */
package me.garsavio.media.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveListFragment;
import me.garsavio.media.AppResources;
import me.garsavio.media.model.ChannelTabModel;
import me.garsavio.media.model.ChannelSaveModel;
import me.garsavio.model.DataModel;
import me.garsavio.model.dailyreq.ChannelItem;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "fragment_media_main")
public class MediaMainFragment extends CYDoctorFragment implements ViewPager.OnPageChangeListener, DataModel.ModelStatusListener {

    /**
     * Pager position 1 always shows a LiveListFragment, whatever channel sits there in
     * mSelectedChannelTabs; TabClickListener logs TalkLive for it.
     */
    public static final int LIVE_INDEX = 1;
    public static final int HOT_INDEX = 0;
    @ViewBinding(idStr = "news_viewpager")
    ViewPager mViewPager;
    @ViewBinding(idStr = "news_choose_panel")
    LinearLayout mNewsChoosePanel;
    @ViewBinding(idStr = "news_choose_table")
    TableLayout mNewsChooseTable;
    @ViewBinding(idStr = "newstabs_container")
    HorizontalScrollView mNewsTabsContainer;
    @ViewBinding(idStr = "newstabs_layout_tabs")
    LinearLayout mTabsLayout;
    /**
     * Holds each tab's TextView at its pager position. It stays null until resetTabView first
     * runs, and onPageSelected loops over it.
     */
    private TextView[] mTabButtons = null;
    private View mFeedBadge;
    @NonNull
    private ArrayList<ChannelItem> mAllChannelTabs = new ArrayList<>();
    @NonNull
    private ArrayList<ChannelItem> mSelectedChannelTabs = new ArrayList<>();
    private ChannelPagerAdapter mAdapter;
    /**
     * Package-private so ChannelTabToggleListener can edit it. initChoosePanel replaces it with a
     * fresh copy each time the panel opens, so edits made before a dismissal are dropped.
     */
    ArrayList<ChannelItem> mPanelSeletedTabs = new ArrayList<>();
    private ChannelTabModel mChannelModel;
    private View.OnClickListener mOnNewsTabClickListener = new TabClickListener(this);

    /**
     * Rebuilds the tab row from mSelectedChannelTabs, then refreshes the pager and selects page 0.
     * With an empty selection no tabs are created and the pager has no pages.
     */
    private void resetTabView() {
        mTabButtons = new TextView[mSelectedChannelTabs.size()];
        mTabsLayout.removeAllViews();
        for (int i = 0; i < mSelectedChannelTabs.size(); i++) {
            View cell = LayoutInflater.from(getActivity()).inflate(AppResources.ResLayout.cell_channel_tab, mTabsLayout, false);
            TextView nameText = (TextView) cell.findViewById(AppResources.ResId.channel_tab_text_name);
            nameText.setText(mSelectedChannelTabs.get(i).name);

            mTabsLayout.addView(cell);

            mTabButtons[i] = nameText;
            nameText.setTag(i);
            nameText.setOnClickListener(mOnNewsTabClickListener);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
        // against the new selection.
        mAdapter.notifyDataSetChanged();
        onPageSelected(0);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mChannelModel = new ChannelTabModel(getAppContext());
        mChannelModel.setOnModelStatusChangedListener(this);

        mAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        // loadData comes last because the loaded result reaches onModelStatusChanged, whose
        // resetTabView needs mAdapter and the listener already set.
        mChannelModel.loadData();
    }

    @Override
    public void onModelStatusChanged(DataModel sender, int action, Exception exc) {
        // Only STATUS_LOADED from a ChannelTabModel is handled. Other statuses and any exception
        // are ignored, and the current tabs stay as they are.
        if (sender instanceof ChannelTabModel && action == DataModel.STATUS_LOADED) {
            mAllChannelTabs = ((ChannelTabModel) sender).getAllChannelTabs();
            mSelectedChannelTabs = ((ChannelTabModel) sender).getSelectedTabs();
            resetTabView();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void switchPage(int index) {
        if (index >= 0) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Styles every tab for the selected page and scrolls the tab row so the chosen tab is visible.
     * The chosen tab gets color A1 and is disabled, so tapping it again does nothing. The others
     * get A3 and stay enabled. Every tab gets 14sp text and the normal side padding.
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        for (int i = 0; i < mTabButtons.length; i++) {
            mTabButtons[i].setEnabled(true);

            if (position == i) {
                EventLogger.getInstance(getContext()).addEvent("NewsTab","tab_name",mTabButtons[i].getText().toString());
                mTabButtons[i].setTextColor(getResources().getColor(AppResources.ResColor.A1));
                mTabButtons[i].setEnabled(false);
                View tab = mTabsLayout.getChildAt(i);
                // gap is the visible right edge plus the margin, minus the tab's right edge. For
                // example, scrollX 0, width 400, margin 20 and tab right 450 give gap -30, so the
                // row scrolls right by 30.
                int gap = (mNewsTabsContainer.getScrollX() + mNewsTabsContainer.getWidth() - tab.getRight()) + (int) getResources().getDimension(AppResources.dimen.news_choose_down_button_left_margin);
                if (gap < 0) {
                    mNewsTabsContainer.scrollBy(-gap, 0);
                }

                // tab.getWidth() - tab.getRight() is minus the tab's left edge, so gap is scrollX
                // plus margin minus that left edge. For example, scrollX 100, margin 10 and left
                // 90 give gap 20, so the row scrolls back 20 and the tab starts 10 pixels inside
                // the visible area.
                gap = tab.getWidth() - tab.getRight() + mNewsTabsContainer.getScrollX() + (int) getResources().getDimension(AppResources.dimen.news_tab_title_select_margin);
                if (gap > 0) {
                    mNewsTabsContainer.scrollBy(-gap, 0);
                }
            } else {
                mTabButtons[i].setTextColor(getResources().getColor(AppResources.ResColor.A3));
                mTabButtons[i].setEnabled(true);
            }

            int margin = (int) getResources().getDimension(AppResources.dimen.news_tab_title_normal_margin);
            mTabButtons[i].setTextSize(14);

            mTabButtons[i].setPadding(margin, 0, margin, 0);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }


    /**
     * Creates one page per selected channel. getItemId returns the position for the first two
     * pages and the hash of the channel id after that. FragmentPagerAdapter tags its cached
     * fragments by that id, so a channel that changes position finds its existing fragment again.
     */
    private final class ChannelPagerAdapter extends FragmentPagerAdapter {
        public ChannelPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == LIVE_INDEX) {
                return new LiveListFragment();
            }

            MediaListFragment fragment = new MediaListFragment();
            Bundle args = new Bundle();
            args.putString("h3", this.getTab(position).id);
            args.putString("h4", this.getTab(position).name);
            args.putBoolean("is_hot", position == HOT_INDEX);
            args.putBoolean("has_divide", this.getTab(position).hasDivide);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final int getCount() {
            return mSelectedChannelTabs.size();
        }

        private ChannelItem getTab(int position) {
            return mSelectedChannelTabs.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Tabs after the live tab are identified by their channel id
            if (position > LIVE_INDEX) {
                return getTab(position).id.hashCode();
            }
            return position;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone on each notifyDataSetChanged, so the
            // pager asks for all pages again after the selection changes.
            return POSITION_NONE;
        }

    }


    @ClickResponder(idStr = "news_choose_down_button")
    void enterChoosePanel(View v) {
        initChoosePanel();
        mNewsChoosePanel.setVisibility(View.VISIBLE);
        EventLogger.getInstance(getAppContext()).addEvent("TalkSubscribeChannelClick");
    }

    /**
     * Lays out every channel in rows of four, starting a new row whenever i % 4 is 0. For example,
     * 10 channels give rows at indexes 0, 4 and 8, and the last row holds two cells.
     */
    private void initChoosePanel() {
        mNewsChooseTable.removeAllViews();
        mPanelSeletedTabs = new ArrayList<>(mSelectedChannelTabs);
        TableRow row = null;
        for (int i = 0; i < mAllChannelTabs.size(); i++) {
            ChannelItem channel = mAllChannelTabs.get(i);
            if (i % 4 == 0) {
                row = new TableRow(getActivity());
                row.setGravity(Gravity.LEFT);
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) getResources().getDimension(AppResources.dimen.news_choose_panel_table_bottom_margin);
                row.setLayoutParams(params);
                row.setWeightSum(4);
                mNewsChooseTable.addView(row);
            }
            View cell = LayoutInflater.from(getActivity()).inflate(AppResources.ResLayout.cell_media_tab, row, false);
            TextView tabText = (TextView) cell.findViewById(AppResources.ResId.media_tab_textview);
            tabText.setText(channel.name);
            tabText.setTag(channel);

            // Forced channels are always shown as selected and cannot be toggled
            if (channel.isForce) {
                tabText.setBackgroundResource(android.R.color.transparent);
                tabText.setSelected(true);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextColor(getActivity().getResources().getColor(AppResources.ResColor.news_table_row_element_text_default_color));
            } else {
                tabText.setBackgroundResource(AppResources.ResDrawable.button_news_type_background);
                tabText.setOnClickListener(new ChannelTabToggleListener(this, tabText, channel));
                // The starting state comes from the committed list through ChannelItem equality.
                // This matches the copy in mPanelSeletedTabs, so a first tap removes a selected
                // channel and adds an unselected one.
                if (mSelectedChannelTabs.contains(channel)) {
                    tabText.setSelected(true);
                    tabText.setTextColor(getActivity().getResources().getColor(android.R.color.white));

                } else {
                    tabText.setSelected(false);
                    tabText.setTextColor(getActivity().getResources().getColor(AppResources.ResColor.A1));
                }
            }


            if (null != row) {
                row.addView(cell);
            }
        }
    }

    @ClickResponder(idStr = {"news_choose_up_button", "news_choose_close_zone"})
    void quitChoosePanel(View v) {
        mNewsChoosePanel.setVisibility(View.GONE);
    }

    @ClickResponder(idStr = "choose_finish")
    void onChooseFinish(View v) {
        updateSelectTabId();
        resetTabView();
        mNewsChoosePanel.setVisibility(View.GONE);
        EventLogger.getInstance(getAppContext()).addEvent("TalkSubscribeChannelCompelete");
    }

    /**
     * Rebuilds the selection in mAllChannelTabs order rather than tap order, always keeping forced
     * channels. It then splits the ids of non-forced channels into chosen and unchosen sets. For
     * example, all [A forced, B, C, D] with pending [C] gives selected [A, C], list {C} and unList
     * {B, D}.
     */
    private void updateSelectTabId() {
        mSelectedChannelTabs.clear();
        for (ChannelItem channel : mAllChannelTabs) {
            if (mPanelSeletedTabs.contains(channel) || channel.isForce) {
                mSelectedChannelTabs.add(channel);
            }
        }
        Set<String> list = new HashSet<>();
        Set<String> unList = new HashSet<>();
        for (ChannelItem channel : mAllChannelTabs) {
            if (!channel.isForce) {
                if (mSelectedChannelTabs.contains(channel)) {
                    list.add(channel.id);
                } else {
                    unList.add(channel.id);
                }
            }
        }
        // Both sets go to the channel model, but only the chosen set is handed to a new
        // ChannelSaveModel.
        mChannelModel.updateTabIdList(list, unList);
        ChannelSaveModel updater = new ChannelSaveModel(getAppContext());
        updater.loadData(list);
    }
}
