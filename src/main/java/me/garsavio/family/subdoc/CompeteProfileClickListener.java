/*
 * Click handler that forwards every click on its view to the pay-success activity's
 * toCompeteProfile method, passing the clicked view through unchanged.
 */
package me.garsavio.family.subdoc;

import android.view.View;

final class CompeteProfileClickListener implements View.OnClickListener {
    private final SubDocPaySuccessActivity activity;
    private final SubDocPaySuccessActivity$$Processor processor;

    CompeteProfileClickListener(SubDocPaySuccessActivity$$Processor processor, SubDocPaySuccessActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.toCompeteProfile(view);
    }
}
