/*
 * Forwards clicks on the age row to BabyHealthProfileActivity.onAgeLayoutClick, passing the
 * clicked view through unchanged.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class BabyAgeClickListener implements View.OnClickListener {

    /**
     * Stored with the activity, but a click only calls into the activity.
     */
    final BabyHealthProfileActivity$$Processor processor;
    final BabyHealthProfileActivity activity;

    BabyAgeClickListener(BabyHealthProfileActivity$$Processor processor, BabyHealthProfileActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAgeLayoutClick(view);
    }
}
