/*
 * Forwards clicks on the identity card row to
 * HealthProfileNecessaryInfoActivity.onSetIdentityCardClick with the clicked view.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class NecessaryInfoIdentityCardListener implements View.OnClickListener {

    /**
     * The processor reference is kept, but the click itself only goes to the activity.
     */
    final HealthProfileNecessaryInfoActivity$$Processor processor;
    final HealthProfileNecessaryInfoActivity activity;

    NecessaryInfoIdentityCardListener(HealthProfileNecessaryInfoActivity$$Processor processor, HealthProfileNecessaryInfoActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSetIdentityCardClick(view);
    }
}
