/*
 * On tap, passes the floor host user's id, taken from the FloorPostInfo, and the floor fragment's
 * activity to CommunityNavUtils.gotoHomePage.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.community.utils.CommunityNavUtils;
import me.garsavio.media.model.data.FloorPostInfo;

/**
 * 主持人头像点击事件
 */
final class HostPortraitClickListener implements View.OnClickListener {
    /** 回复详情列表 Fragment */
    final CommunityFloorDetailFragment floorDetailFragment;
    /** 回复层详情 */
    final FloorPostInfo floorDetail;

    /**
     * @param floorDetailFragment 回复详情列表 Fragment
     * @param floorPostInfo 回复层详情
     */
    HostPortraitClickListener(CommunityFloorDetailFragment floorDetailFragment, FloorPostInfo floorPostInfo) {
        this.floorDetailFragment = floorDetailFragment;
        floorDetail = floorPostInfo;
    }

    /**
     * 进入宝妈主页
     */
    @Override
    public final void onClick(View v) {
        // Walks floorDetail.mFloorInfo.mFloorHostUser at tap time, so each link must be non-null
        // then; this uses the floor host's id, not the post creator's id that the post-side
        // portrait listeners use.
        CommunityNavUtils.gotoHomePage(floorDetail.mFloorInfo.mFloorHostUser.id,
                floorDetailFragment.getActivity());
    }
}
