/*
 * Forwards an avatar tap to the holder's shared child click listener and tags the view with this
 * floor so the receiver knows which floor it was. It also logs an avatar event.
 */
package me.garsavio.media.community.viewholder;

import android.content.Context;
import android.view.View;

import me.garsavio.media.model.data.FloorInfo;
import me.garsavio.model.utils.EventLogger;

final class FloorAvatarClickListener implements View.OnClickListener {
    final CommunityPostFloorHolder holder;
    final FloorInfo floor;
    final Context context;

    FloorAvatarClickListener(final CommunityPostFloorHolder holder, final FloorInfo floor, final Context context) {
        this.holder = holder;
        this.floor = floor;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        view.setTag(floor);
        // The event is logged before the null check, so it is recorded even when no child listener
        // is set.
        EventLogger.getInstance(context).addEvent("TalkDetailAvatar");
        if (holder.mChildViewOnClickListener != null) {
            holder.mChildViewOnClickListener.onClick(view);
        }
    }
}
