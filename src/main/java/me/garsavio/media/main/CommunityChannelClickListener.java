/*
 * Builds the channel path /community/wap/channel/<id>/ from the item's id and passes it to NV.o
 * with the fragment, CommunityDetailWapActivity and fixed flag pairs.
 * NewsMediaListFragment.onReplyClick builds the same path, but this call also passes
 * IS_SHOW_CIRCLE_LOADING as false.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.model.data.CommunityInfo;

final class CommunityChannelClickListener implements View.OnClickListener {
    final MediaListFragment mediaFragment;
    final CommunityInfo communityItem;

    CommunityChannelClickListener(MediaListFragment mediaFragment, CommunityInfo communityItem) {
        this.mediaFragment = mediaFragment;
        this.communityItem = communityItem;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.mediaFragment, CommunityDetailWapActivity.class, "ARG_AUTO_SET_TITLE", true, "z5", String.format("/community/wap/channel/%s/", this.communityItem.id),"IS_SHOW_CIRCLE_LOADING",false);
    }
}
