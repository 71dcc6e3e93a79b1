/*
 * Passes CommunityPostDetailActivity and the post id, under the key post_id, to NV.o on each tap.
 * The id is fixed when the listener is built, so each post view needs its own instance.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;

final class PostDetailClickListener implements View.OnClickListener {
    final MediaListFragment mediaFragment;
    final int postId;

    PostDetailClickListener(MediaListFragment mediaFragment, int i) {
        this.mediaFragment = mediaFragment;
        this.postId = i;
    }

    @Override
    public final void onClick(View view) {
        NV.o(mediaFragment.getActivity(), CommunityPostDetailActivity.class, "post_id", postId);
    }
}
