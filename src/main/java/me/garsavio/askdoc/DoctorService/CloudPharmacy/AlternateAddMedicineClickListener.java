/*
 * Click handler that calls the detail activity's ToAddMedicine with false. It is the counterpart
 * of the listener that passes true to the same method.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

final class AlternateAddMedicineClickListener implements View.OnClickListener {
    final MedicineDetailActivity activity;

    AlternateAddMedicineClickListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.ToAddMedicine(false);
    }
}
