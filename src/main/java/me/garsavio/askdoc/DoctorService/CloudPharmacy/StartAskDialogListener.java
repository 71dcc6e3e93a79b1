/*
 * Dialog button handler on the detail page that opens the start-ask screen when button index 1 is
 * pressed.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;

final class StartAskDialogListener implements DialogInterface.OnClickListener {
    final MedicineDetailActivity activity;

    StartAskDialogListener(MedicineDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Every other button index does nothing in this handler.
        if (which == 1) {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_START_ASK");
        }
    }
}
