/*
 * Click listener for HealthProfileActivity that hands every click, with the clicked view, to its
 * onParentLayoutClick; the constructor only stores the processor and activity references.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class ParentLayoutClickListener implements View.OnClickListener {
    final HealthProfileActivity$$Processor processor;
    final HealthProfileActivity activity;

    ParentLayoutClickListener(HealthProfileActivity$$Processor processor, HealthProfileActivity ad) {
        this.processor = processor;
        this.activity = ad;
    }

    @Override
    public final void onClick(View view) {
        activity.onParentLayoutClick(view);
    }

}
