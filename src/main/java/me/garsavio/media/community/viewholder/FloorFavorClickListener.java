/*
 * Toggles the like state of a floor when tapped, after forwarding the tap to the holder's shared
 * child click listener. It updates the floor's count and flag in place and refreshes the count
 * text and icon.
 */
package me.garsavio.media.community.viewholder;

import android.view.View;

import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.FloorInfo;

final class FloorFavorClickListener implements View.OnClickListener {
    final CommunityPostFloorHolder holder;
    final FloorInfo floor;

    FloorFavorClickListener(final CommunityPostFloorHolder holder, final FloorInfo floor) {
        this.holder = holder;
        this.floor = floor;
    }

    @Override
    public final void onClick(final View view) {
        view.setTag(this.floor);
        // The shared listener runs before the toggle below, so it still sees the floor's pre-click
        // isFavor and favorNum.
        if (this.holder.mChildViewOnClickListener != null) {
            this.holder.mChildViewOnClickListener.onClick(view);
        }

        if (!this.floor.isFavor) {
            // 未点赞状态 要点赞
            this.floor.favorNum++;
            this.floor.isFavor = true;
            this.holder.mFloorFavorNum.setText("" + this.floor.favorNum);
            this.holder.mFavorIcon.setImageResource(AppResources.ResDrawable.floor_favor_icon_red);
        } else {
            // Guards the count so unliking a floor whose count is already 0 leaves it at 0 instead
            // of going negative.
            if (this.floor.favorNum > 0) {
                this.floor.favorNum--;
            }
            this.floor.isFavor = false;
            this.holder.mFloorFavorNum.setText("" + this.floor.favorNum);
            this.holder.mFavorIcon.setImageResource(AppResources.ResDrawable.floor_favor_gray);
        }
    }
}
