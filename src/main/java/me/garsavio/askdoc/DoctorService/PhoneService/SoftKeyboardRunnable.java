/*
 * Delayed task that shows the soft keyboard for the pay activity's phone number field, reaching
 * the activity through the dialog listener that posted it.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.cyutil.os.AppUtils;

final class SoftKeyboardRunnable implements Runnable {
    final PhoneOrderDialogClickListener dialogListener;

    SoftKeyboardRunnable(PhoneOrderDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void run() {
        AppUtils.showSoftKeyBoard(this.dialogListener.activity.getApplicationContext(), this.dialogListener.activity.mPhoneNumView);
    }
}
