/*
 * Forwards a click to onProfileClick on the result activity, passing the clicked view unchanged.
 * All behaviour lives in the activity.
 */
package me.garsavio.knowledge;

import android.view.View;

final class ResultProfileClickListener implements View.OnClickListener {

    final SelfCheckResultActivity activity;
    final SelfCheckResultActivity$$Processor processor;

    /**
     * Takes the processor first and the activity second, the same order as the other result
     * listeners.
     */
    ResultProfileClickListener(SelfCheckResultActivity$$Processor processor, SelfCheckResultActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onProfileClick(v);
    }

}
