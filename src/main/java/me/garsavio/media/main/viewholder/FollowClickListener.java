/*
 * Handles a follow button click on an amateur item. It logs an event chosen by the channel
 * position, sends a user who is not logged in toward login, and otherwise sends a follow or
 * unfollow request. The result arrives in FollowResponseListener, which reads this listener's
 * fields to update the item and the button.
 */
package me.garsavio.media.main.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.MediaContent;
import me.garsavio.media.model.request.UserFollowRequest;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.EventLogger;

final class FollowClickListener implements View.OnClickListener {

    final AmateurViewHolder amateurHolder;
    final String channelPosition;
    final Context context;
    final MediaContent contentItem;
    final Button followButton;

    FollowClickListener(AmateurViewHolder holder, String channelPosition, Context context, MediaContent mediaContent, Button button) {
        this.amateurHolder = holder;
        this.channelPosition = channelPosition;
        this.context = context;
        this.contentItem = mediaContent;
        this.followButton = button;
    }

    @Override
    public final void onClick(View view) {
        // Only the hot and normal positions are logged, and any other value logs nothing. Because
        // equals is called on the literal, a null position does not throw.
        if ("position_hot".equals(this.channelPosition)) {
            EventLogger.getInstance(this.context).addEvent("TalkHotFollowDR");
        } else if ("position_normal".equals(this.channelPosition)) {
            EventLogger.getInstance(this.context).addEvent("TalkChannelFollowDR");
        }
        UserAccount userAccount = UserAccount.getUser(this.context.getApplicationContext());
        if (!userAccount.isLoggedIn()) {
            NV.o(this.context, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            // The request asks for the opposite of the current followed flag. The flag itself
            // changes only after a successful response.
            NetworkRequestQueue.getInstance(this.context).sendRequest(new UserFollowRequest(this.contentItem.id, !this.contentItem.isFollowed), new FollowResponseListener(this));
        }
    }
}
