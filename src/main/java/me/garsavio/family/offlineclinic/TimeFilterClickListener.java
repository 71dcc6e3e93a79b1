/*
 * Keeps the processor and fragment it was built with. onClick only forwards the clicked view to
 * the fragment's showTimeFilter.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class TimeFilterClickListener implements View.OnClickListener {
    final FindExpertHeaderFragment$$Processor processor;
    final FindExpertHeaderFragment fragment;

    TimeFilterClickListener(FindExpertHeaderFragment$$Processor processor, FindExpertHeaderFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showTimeFilter(view);
    }
}
