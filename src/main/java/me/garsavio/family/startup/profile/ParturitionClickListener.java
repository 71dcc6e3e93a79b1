/*
 * Click listener that hands every click straight to the activity's onParturitionClick with the
 * clicked view; the constructor only stores the processor and activity references.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class ParturitionClickListener implements View.OnClickListener {
    final HealthProfileActivity$$Processor processor;
    final HealthProfileActivity activity;

    ParturitionClickListener(HealthProfileActivity$$Processor processor, HealthProfileActivity ad) {
        this.processor = processor;
        this.activity = ad;
    }

    @Override
    public final void onClick(View view) {
        activity.onParturitionClick(view);
    }

}
