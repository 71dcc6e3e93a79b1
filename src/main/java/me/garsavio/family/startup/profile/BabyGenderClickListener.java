/*
 * Passes clicks on the gender row straight to BabyHealthProfileActivity.onGenderLayoutClick.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class BabyGenderClickListener implements View.OnClickListener {

    /**
     * The processor is stored, but the click path only uses the activity.
     */
    final BabyHealthProfileActivity$$Processor processor;
    final BabyHealthProfileActivity activity;

    BabyGenderClickListener(BabyHealthProfileActivity$$Processor processor, BabyHealthProfileActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onGenderLayoutClick(view);
    }
}
