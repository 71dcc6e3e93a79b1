/*
 * Logs a click on a feed post's header and opens the home page of the post's creator.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.media.community.utils.CommunityNavUtils;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.model.utils.EventLogger;

final class FeedHeadClickListener implements View.OnClickListener {

    final FeedViewHolder feedHolder;
    final Context context;
    final PostInfo post;

    FeedHeadClickListener(FeedViewHolder holder, Context context, PostInfo post) {
        this.feedHolder = holder;
        this.context = context;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.context).addEvent("TalkAttentionClickHead");
        // The creator id is read from the post's creator info, so that info must be present on the
        // post bound to this listener, or the click throws.
        CommunityNavUtils.gotoHomePage(this.post.mPostCreatorInfo.id, this.context);
    }
}
