/*
 * Closes the ClinicGuideDialogFragment it was built with when its view is clicked, and holds no
 * other state.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class GuideDismissListener implements View.OnClickListener {
    final ClinicGuideDialogFragment fragment;

    GuideDismissListener(ClinicGuideDialogFragment clinicGuideDialogFragment) {
        this.fragment = clinicGuideDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
