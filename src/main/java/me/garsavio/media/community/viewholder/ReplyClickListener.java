/*
 * Forwards a tap on a reply to the holder's shared child click listener, wrapping the reply in a
 * ReplyTag.
 */
package me.garsavio.media.community.viewholder;

import android.view.View;

import me.garsavio.media.community.utils.CommunityContentUtils;
import me.garsavio.media.model.data.ReplyInfo;

final class ReplyClickListener implements View.OnClickListener {
    final ReplyFloorHolder holder;
    final ReplyInfo reply;

    ReplyClickListener(final ReplyFloorHolder holder, final ReplyInfo reply) {
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public final void onClick(final View view) {
        if (this.holder.mChildViewOnClickListener != null) {
            // The tag is built only inside the check, so with no listener the view keeps whatever
            // tag it had.
            view.setTag(new CommunityContentUtils.ReplyTag(this.reply, 1));
            this.holder.mChildViewOnClickListener.onClick(view);
        }
    }
}
