/*
 * Switches the post detail list to the "all" reply filter when its tab is tapped. It makes only
 * the all tab's indicator visible, colors its label with ResColor.A2 and the other two labels with
 * A4, then gives the new type to the fragment's floor model and reloads.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.AppResources;

/**
 * 切换到全部回复
 */
final class AllReplyClickListener implements View.OnClickListener {
    /**
     * Both references are kept for the listener's life, and mType is read and written on the
     * fragment directly, so this listener and the fragment share that filter state.
     */
    final CommunityPostDetailFragment postDetailFragment;
    final CommunityPostDetailFragment.HeaderViewHolder holder;

    AllReplyClickListener(CommunityPostDetailFragment postDetailFragment,
            CommunityPostDetailFragment.HeaderViewHolder header) {
        this.postDetailFragment = postDetailFragment;
        this.holder = header;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the tab that is already selected does nothing, so no duplicate reload is
        // started.
        if (!"all".equals(postDetailFragment.mType)) {
            postDetailFragment.mType = "all";
            holder.allReplyIv.setVisibility(View.VISIBLE);
            holder.ownerReplyIv.setVisibility(View.INVISIBLE);
            holder.expertReplyIv.setVisibility(View.INVISIBLE);
            holder.allReplyTv.setTextColor(
                    postDetailFragment.getResources().getColor(AppResources.ResColor.A2));
            holder.ownerReplyTv.setTextColor(
                    postDetailFragment.getResources().getColor(AppResources.ResColor.A4));
            holder.expertReplyTv.setTextColor(
                    postDetailFragment.getResources().getColor(AppResources.ResColor.A4));
            postDetailFragment.mFloorModel.setType(postDetailFragment.mType);
            postDetailFragment.mFloorModel.loadData();
        }
    }
}
