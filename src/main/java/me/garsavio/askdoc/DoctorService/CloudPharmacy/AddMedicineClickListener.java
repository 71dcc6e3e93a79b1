/*
 * Click handler that forwards a tap to the detail activity's ToAddMedicine with true; the
 * alternate listener passes false for the same call.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;

final class AddMedicineClickListener implements View.OnClickListener {
    final MedicineDetailActivity activity;

    AddMedicineClickListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.ToAddMedicine(true);
    }
}
