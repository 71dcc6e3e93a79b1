package me.garsavio.family.unlimit.viewholder;

import android.view.View;

import me.garsavio.family.unlimit.event.UnlimitEvents;

/**
 * A tap posts a thank-doctor event that carries no message data.
 */
final class RewardTipClickListener implements View.OnClickListener {
    final UnlimitRewardTipViewHolder rewardHolder;

    RewardTipClickListener(UnlimitRewardTipViewHolder holder) {
        this.rewardHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.rewardHolder.mEventBus.post(new UnlimitEvents.ThankDoctorEvent());
    }
}
