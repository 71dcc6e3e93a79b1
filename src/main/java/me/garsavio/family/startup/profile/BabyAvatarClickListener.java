/*
 * Routes a click on the avatar row to BabyHealthProfileActivity.onAvatarLayoutClick with the same
 * view; the listener holds no other state.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class BabyAvatarClickListener implements View.OnClickListener {

    /**
     * Only the activity reference is used when a click arrives.
     */
    final BabyHealthProfileActivity$$Processor processor;
    final BabyHealthProfileActivity activity;

    BabyAvatarClickListener(BabyHealthProfileActivity$$Processor processor, BabyHealthProfileActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAvatarLayoutClick(view);
    }
}
