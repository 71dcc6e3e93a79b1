/*
 * Click listener for BabyHealthProfileActivity that forwards every click, with the clicked view,
 * to its onParentLayoutClick; the constructor only stores the processor and activity references.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class BabyParentLayoutClickListener implements View.OnClickListener {
    final BabyHealthProfileActivity$$Processor processor;
    final BabyHealthProfileActivity activity;

    BabyParentLayoutClickListener(BabyHealthProfileActivity$$Processor processor,
            BabyHealthProfileActivity ad) {
        this.processor = processor;
        this.activity = ad;
    }

    @Override
    public final void onClick(View view) {
        activity.onParentLayoutClick(view);
    }

}
