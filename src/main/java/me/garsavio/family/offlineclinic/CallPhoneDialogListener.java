/*
 * Answers the clinic call-confirmation dialog by dialing the clinic's phone number. The number is
 * read from the detail object the activity holds when the button is pressed.
 */
package me.garsavio.family.offlineclinic;

import android.content.DialogInterface;

import me.garsavio.cyutil.os.AppForegroundChecker;

final class CallPhoneDialogListener implements DialogInterface.OnClickListener {

    final CommunityClinicMainActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Acts only when which is 1, and any other button index does nothing; this needs
        // mCommunityClinicDetail to be loaded already.
        if (which == 1) {
            AppForegroundChecker.makeCall(this.activity, this.activity.mCommunityClinicDetail.phone);
        }
    }

    CallPhoneDialogListener(CommunityClinicMainActivity activity) {
        this.activity = activity;
    }
}
