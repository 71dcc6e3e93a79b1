/*
 * Click handler whose onClick does nothing. It holds a ClinicMainPageActivity reference that the
 * click never uses.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final ClinicMainPageActivity activity;

    NoOpClickListener(ClinicMainPageActivity clinicMainPageActivity) {
        this.activity = clinicMainPageActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
