/*
 * Builds the list of channel tabs and keeps the selected and unselected tab id sets in step with
 * ChannelPreferences. A load first assembles all tabs, which are two fixed tabs plus the locally
 * stored channel list. It then reconciles the stored id sets and sets status 3. getSelectedTabs,
 * getAllChannelTabs and updateTabIdList rely on a finished load, because the fields are null
 * before it.
 */
package me.garsavio.media.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

import me.garsavio.model.DataModel;
import me.garsavio.model.dailyreq.ChannelItem;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;

public final class ChannelTabModel extends DataModel {

    private ArrayList<ChannelItem> mAllChannelTabs; // 所有导航栏
    private Set<String> mSelectedTabIds; // 导航栏已选中列表id
    private Set<String> mUnselectedTabIds; // 导航栏未选中列表id

    private Context mContext;

    public ChannelTabModel(Context context) {
        mContext = context;
    }


    @Override
    protected final void doLoadData(Object[] params) {
        // Order matters: initTabIdList walks mAllChannelTabs, so the tab list must be built first.
        initAllChannelTabs();
        initTabIdList();
        setStatus(3);
    }

    private ArrayList<ChannelItem> initAllChannelTabs() {
        mAllChannelTabs = new ArrayList<>();
        // Both fixed tabs share the id "", so their membership in the id sets is always decided
        // together.
        mAllChannelTabs.add(new ChannelItem("", "热点", true, true)); // 定义 热点tab. 不可删除.
        mAllChannelTabs.add(new ChannelItem("", "直播", true, true)); // 定义 直播tab. 不可删除.

        // 获取本地id_name对应的频道列表
        DailyRequestData data = DailyRequestManager.getInstance().getLocalData();
        // Without local data only the two fixed tabs are listed.
        if (data != null && data.mChannelList != null) {
            mAllChannelTabs.addAll(data.mChannelList);
        }

        return mAllChannelTabs;
    }



    private void initTabIdList() {
        // 获取已选中和未选中列表的id_set
        mSelectedTabIds = ChannelPreferences.getChannelSelectIdSet(mContext);
        mUnselectedTabIds = ChannelPreferences.getChannelUnselectedIdSet(mContext);

        boolean isSelectedListChange = false;
        boolean isUnselectedListChange = false;

        // 检查是否选中
        for (ChannelItem item : mAllChannelTabs) {
            // An id already in either stored set keeps its earlier placement; only ids seen for
            // the first time are placed.
            if (mSelectedTabIds.contains(item.id) || mUnselectedTabIds.contains(item.id)) {
                // 已经操作过, 不用更改
                continue;
            }

            // A new default tab goes to the selected set and any other new tab to the unselected
            // set. For example, stored sets {a} and {} with tabs a, b (default) and c give
            // selected {a, b} and unselected {c}.
            if (item.isDefault) {
                mSelectedTabIds.add(item.id);
                isSelectedListChange = true;
            } else {
                mUnselectedTabIds.add(item.id);
                isUnselectedListChange = true;
            }
        }

        // Each set is written back only when it grew, which avoids needless preference writes.
        if (isSelectedListChange) {
            ChannelPreferences.updateChannelSelectIdSet(mContext, mSelectedTabIds);
        }

        if (isUnselectedListChange) {
            ChannelPreferences.updateChannelUnselectedIdSet(mContext, mUnselectedTabIds);
        }
    }

    public final void updateTabIdList(Set<String> selectedIdSet, Set<String>unselectedIdSet) {
        // The check uses set equality, so an equal set in a different instance causes no write. A
        // set that differs is kept by reference, not copied.
        if (!mSelectedTabIds.equals(selectedIdSet)) {
            mSelectedTabIds = selectedIdSet;
            ChannelPreferences.updateChannelSelectIdSet(mContext, mSelectedTabIds);
        }

        if (!mUnselectedTabIds.equals(unselectedIdSet)) {
            mUnselectedTabIds = unselectedIdSet;
            ChannelPreferences.updateChannelUnselectedIdSet(mContext, mUnselectedTabIds);
        }
    }

    public final ArrayList<ChannelItem> getSelectedTabs() {
        ArrayList<ChannelItem> selectedTabItems = new ArrayList<>();
        for (ChannelItem item : mAllChannelTabs) {
            // A tab is shown when it is forced, when its id is selected, or when it is a default
            // tab whose id was never unselected.
            if (item.isForce || mSelectedTabIds.contains(item.id)
                    || (!mUnselectedTabIds.contains(item.id) && item.isDefault)) {
                selectedTabItems.add(item);
            }
        }
        return selectedTabItems;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public final ArrayList<ChannelItem> getAllChannelTabs() {
        return mAllChannelTabs;
    }
}
