/*
 * Click handler that closes the FamousDoctorIntroDialog it was built with by calling its dismiss
 * method, whatever view was clicked.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final FamousDoctorIntroDialog dialog;

    DismissDialogClickListener(FamousDoctorIntroDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
