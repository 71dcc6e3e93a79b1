/*
 * Forwards a tap on a floor's body to the holder's shared child click listener, with the floor
 * attached as the view's tag.
 */
package me.garsavio.media.community.viewholder;

import android.view.View;

import me.garsavio.media.model.data.FloorInfo;

final class FloorBodyClickListener implements View.OnClickListener {
    final CommunityPostFloorHolder holder;
    final FloorInfo floor;

    FloorBodyClickListener(final CommunityPostFloorHolder holder, final FloorInfo floor) {
        this.holder = holder;
        this.floor = floor;
    }

    @Override
    public final void onClick(final View view) {
        // The tag is set before the null check, so the view carries this floor even when nobody
        // receives the click.
        view.setTag(this.floor);
        if (this.holder.mChildViewOnClickListener != null) {
            this.holder.mChildViewOnClickListener.onClick(view);
        }
    }
}
