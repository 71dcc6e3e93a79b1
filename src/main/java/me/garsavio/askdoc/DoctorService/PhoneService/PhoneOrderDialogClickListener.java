/*
 * Dialog button handler that holds the phone number and time entered on the pay screen until the
 * user answers the confirmation dialog.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.DialogInterface;

final class PhoneOrderDialogClickListener implements DialogInterface.OnClickListener {
    final String phoneNum;
    final String phoneTime;
    final PhoneServicePayActivity activity;

    PhoneOrderDialogClickListener(PhoneServicePayActivity activity, String phoneNum, String phoneTime) {
        this.activity = activity;
        this.phoneNum = phoneNum;
        this.phoneTime = phoneTime;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Button index 1 creates the order with the held values, index 0 shows the soft keyboard
        // on the phone number field 250 ms later, and any other index does nothing.
        if (which == 1) {
            this.activity.createNewOrder(this.phoneNum, this.phoneTime);
        } else if (which == 0) {
            this.activity.mPhoneNumView.postDelayed(new SoftKeyboardRunnable(this), 250);
        }
    }
}
