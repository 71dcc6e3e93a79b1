/*
 * Click listener that hands every click straight to the activity's onAgeLayoutClick with the
 * clicked view; the constructor only stores the processor and activity references.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class AgeClickListener implements View.OnClickListener {
    final HealthProfileActivity$$Processor processor;
    final HealthProfileActivity activity;

    AgeClickListener(HealthProfileActivity$$Processor processor, HealthProfileActivity ad) {
        this.processor = processor;
        this.activity = ad;
    }

    @Override
    public final void onClick(View view) {
        activity.onAgeLayoutClick(view);
    }

}
