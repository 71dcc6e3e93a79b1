/*
 * Forwards every click on the view it is attached to into HistoryStepFragment.onTargetClick,
 * passing the clicked view through, so all the handling lives in the fragment.
 */
package me.garsavio.assistant.frag;

import android.view.View;

final class TargetClickListener implements View.OnClickListener {
    TargetClickListener(HistoryStepFragment$$Processor $processor, HistoryStepFragment fragment) {
        this.processor = $processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onTargetClick(view);
    }

    private final HistoryStepFragment$$Processor processor;
    private final HistoryStepFragment fragment;
}
