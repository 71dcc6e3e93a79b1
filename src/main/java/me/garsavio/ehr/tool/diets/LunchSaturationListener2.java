/*
 * Passes every click on its view to DietEditDinnersFragment.onLunchSaturationButtonClicked with
 * that view, keeping the fragment and DietEditDinnersFragment$$Processor given to the constructor.
 */
package me.garsavio.ehr.tool.diets;

import android.view.View;

final class LunchSaturationListener2 implements View.OnClickListener {
    final DietEditDinnersFragment$$Processor processor;
    final DietEditDinnersFragment fragment;

    LunchSaturationListener2(DietEditDinnersFragment$$Processor processor, DietEditDinnersFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onLunchSaturationButtonClicked(view);
    }
}
