/*
 * Dialog handler on the pay-success screen. Choosing which 1 opens WatchAdActivity with the
 * activity's problem id and its simple class name as the caller; any other choice does nothing
 * here.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.WatchAdActivity;

final class WatchAdDialogListener implements DialogInterface.OnClickListener {
    final MultiGraphPaySuccessActivity activity;

    WatchAdDialogListener(MultiGraphPaySuccessActivity multiGraphPaySuccessActivity) {
        this.activity = multiGraphPaySuccessActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            NV.o(this.activity, WatchAdActivity.class, "f1", this.activity.mProblemId, "k1", MultiGraphPaySuccessActivity.class.getSimpleName());
        }
    }
}
