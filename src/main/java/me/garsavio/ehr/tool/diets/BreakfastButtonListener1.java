/*
 * Passes every click on its view to the fragment's onBreakfastButtonClicked, handing over the
 * clicked view; the processor and fragment are fixed at construction.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;

final class BreakfastButtonListener1 implements View.OnClickListener {
    final DietEditDinnersFragment$$Processor processor;
    final DietEditDinnersFragment fragment;

    BreakfastButtonListener1(DietEditDinnersFragment$$Processor processor, DietEditDinnersFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onBreakfastButtonClicked(view);
    }
}
