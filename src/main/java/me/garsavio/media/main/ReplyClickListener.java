/*
 * Hands the captured item and position to the fragment's onReplyClick on each tap. That method is
 * overridable, so a subclass such as NewsMediaListFragment decides what the tap does.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.media.model.data.CommunityInfo;

final class ReplyClickListener implements View.OnClickListener {
    final MediaListFragment mediaFragment;
    final CommunityInfo communityItem;
    final int position;

    ReplyClickListener(MediaListFragment mediaFragment, CommunityInfo communityItem,
                       int position) {
        this.mediaFragment = mediaFragment;
        this.communityItem = communityItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        mediaFragment.onReplyClick(communityItem, position);
    }
}
