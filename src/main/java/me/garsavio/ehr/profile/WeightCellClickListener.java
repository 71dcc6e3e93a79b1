/*
 * Forwards a click on the weight cell to the fragment's onWeightCellClicked, passing the clicked
 * view along.
 */
package me.garsavio.ehr.profile;

import android.view.View;

final class WeightCellClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    WeightCellClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onWeightCellClicked(view);
    }
}
