/*
 * Forwards a click to gotoFreeAsk on the result activity, passing the clicked view unchanged. All
 * behaviour lives in the activity.
 */
package me.garsavio.knowledge;

import android.view.View;

final class ResultFreeAskClickListener implements View.OnClickListener {

    final SelfCheckResultActivity activity;
    final SelfCheckResultActivity$$Processor processor;

    /**
     * Takes the processor first and the activity second, the same order as the other result
     * listeners.
     */
    ResultFreeAskClickListener(SelfCheckResultActivity$$Processor processor, SelfCheckResultActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.gotoFreeAsk(v);
    }

}
