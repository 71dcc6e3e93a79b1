/*
 * Receives status changes from the floor data model. Once a load finishes, it stores the
 * FloorPostInfo on the floor detail fragment, redraws its header, and forwards the data to the
 * fragment's floor detail listener when one is set.
 */
package me.garsavio.media.community.fragment;

import me.garsavio.media.model.data.FloorPostInfo;
import me.garsavio.model.DataModel;

final class FloorDetailModelListener implements DataModel.ModelStatusListener {
    /** 话题层 Fragment */
    final CommunityFloorDetailFragment floorDetailFragment;

    /**
     * @param floorDetailFragment 话题层 Fragment
     */
    FloorDetailModelListener(CommunityFloorDetailFragment floorDetailFragment) {
        this.floorDetailFragment = floorDetailFragment;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // only a finished load (status 3) updates the header
        if (status != DataModel.STATUS_LOADED) {
            return;
        }

        // The stored value is overwritten even when the model returns null, but the header and
        // listener are only touched for non-null data.
        floorDetailFragment.mFloorDetailInfo = (FloorPostInfo) model.getData();
        if (floorDetailFragment.mFloorDetailInfo != null) {
            floorDetailFragment.updateHeaderView(floorDetailFragment.mFloorDetailInfo);
            if (floorDetailFragment.mFloorDetailListener != null) {
                floorDetailFragment.mFloorDetailListener.onFloorDetailUpdate(floorDetailFragment.mFloorDetailInfo);
            }
        }
    }
}
