/*
 * Forwards a tap on the header's praise icon to fragment.praise, passing the tapped view and
 * holder.postPraiseNum. The view must be an ImageView, or the cast throws.
 */
package me.garsavio.media.community.fragment;

import android.view.View;
import android.widget.ImageView;

final class HeaderPraiseClickListener implements View.OnClickListener {

	final CommunityPostDetailFragment fragment;
	final CommunityPostDetailFragment.HeaderViewHolder holder;

	HeaderPraiseClickListener(CommunityPostDetailFragment fragment, CommunityPostDetailFragment.HeaderViewHolder holder) {
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		fragment.praise((ImageView) view, holder.postPraiseNum);
	}
}
