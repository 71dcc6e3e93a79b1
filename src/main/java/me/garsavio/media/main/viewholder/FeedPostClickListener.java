/*
 * Logs a click on a feed post, then passes the post detail activity class and the post id, under
 * the key "post_id", to NV.o.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.model.utils.EventLogger;

final class FeedPostClickListener implements View.OnClickListener {

    final FeedViewHolder feedHolder;
    final Context context;
    final PostInfo post;

    FeedPostClickListener(FeedViewHolder holder, Context context, PostInfo post) {
        this.feedHolder = holder;
        this.context = context;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.context).addEvent("TalkAttentionClickPost");
        // The post id is read when the click happens, so any change made to the post after binding
        // is used.
        NV.o(this.context, CommunityPostDetailActivity.class, "post_id", Integer.valueOf(this.post.id));
    }
}
