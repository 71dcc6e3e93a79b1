/*
 * Switches the reply list filter to "specialist". It stores the type in fragment.mType, shows only
 * the expert indicator, colours the expert label A2 and the other two A4, then hands the type to
 * mFloorModel and reloads.
 */
package me.garsavio.media.community.fragment;

import android.view.View;

import me.garsavio.media.R;

final class ExpertReplyClickListener implements View.OnClickListener {

	final CommunityPostDetailFragment fragment;
	final CommunityPostDetailFragment.HeaderViewHolder holder;

	ExpertReplyClickListener(CommunityPostDetailFragment fragment, CommunityPostDetailFragment.HeaderViewHolder holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Tapping while the filter is already specialist does nothing, so it triggers no repeat
		// load.
		if (!"specialist".equals(fragment.mType)) {
			fragment.mType = "specialist";
			holder.allReplyIv.setVisibility(View.INVISIBLE);
			holder.ownerReplyIv.setVisibility(View.INVISIBLE);
			holder.expertReplyIv.setVisibility(View.VISIBLE);
			holder.allReplyTv.setTextColor(fragment.getResources().getColor(R.color.A4));
			holder.ownerReplyTv.setTextColor(fragment.getResources().getColor(R.color.A4));
			holder.expertReplyTv.setTextColor(fragment.getResources().getColor(R.color.A2));
			// setType must come before loadData so that the load uses the new filter.
			fragment.mFloorModel.setType(fragment.mType);
			fragment.mFloorModel.loadData();
		}
	}
}
