/*
 * Toggles the favor state of a community post on click. It logs the click, sends the favor
 * request, then flips the local flag and count and asks the holder to redraw.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.media.model.data.PostInfo;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;

import java.util.Locale;

final class FeedFavorClickListener implements View.OnClickListener {

    final FeedViewHolder feedHolder;
    final Context context;
    final PostInfo post;

    FeedFavorClickListener(FeedViewHolder holder, Context context, PostInfo post) {
        this.feedHolder = holder;
        this.context = context;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.context).addEvent("TalkAttentionClickGood");
        // No response listener is given, so the local state below changes whether or not the
        // server call succeeds. Locale.US keeps the formatted id in ASCII digits.
        NetworkRequestQueue.getInstance(this.context).sendRequest(new GenericJsonOperation(String.format(Locale.US, "/community/v2/post/%d/favor/", Integer.valueOf(this.post.id)), OperationResult.class));
        this.post.isFavor = !this.post.isFavor;
        // The count follows the new flag: with a count of 5, turning favor on gives 6 and turning
        // it off gives 4.
        if (this.post.isFavor) {
            this.post.favorNum++;
        } else {
            this.post.favorNum--;
        }
        this.feedHolder.updateFavorStatus(this.context, this.post.isFavor, this.post.favorNum);
    }
}
