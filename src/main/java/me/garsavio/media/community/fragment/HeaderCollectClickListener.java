/*
 * Forwards a tap on the header's collect icon to fragment.collect, passing the tapped view and
 * holder.postCollectNum. The view must be an ImageView, or the cast throws.
 */
package me.garsavio.media.community.fragment;

import android.view.View;
import android.widget.ImageView;

final class HeaderCollectClickListener implements View.OnClickListener {

	final CommunityPostDetailFragment fragment;
	final CommunityPostDetailFragment.HeaderViewHolder holder;

	HeaderCollectClickListener(CommunityPostDetailFragment fragment, CommunityPostDetailFragment.HeaderViewHolder holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		fragment.collect((ImageView) view, holder.postCollectNum);
	}
}
