/*
 * Answers the pay screen's leave dialog. For index 0 it closes the screen, and it opens the
 * service screen first when an order already exists.
 */
package me.garsavio.family.offlineclinic;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;

final class ServiceDialogClickListener implements DialogInterface.OnClickListener {

    final ClinicServicePayActivity payActivity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            // Without an order there is nothing to show on the service screen, so the activity
            // only finishes.
            if (this.payActivity.mOrder == null) {
                this.payActivity.finish();
                return;
            }
            NV.o(this.payActivity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", (Object) 0);
            this.payActivity.finish();
        }
    }

    ServiceDialogClickListener(ClinicServicePayActivity activity) {
        this.payActivity = activity;
    }
}
