/*
 * Click handler that opens ClinicDoctorHomeActivity for the list activity's doctor, passing
 * mDoctorId and mDoctorName under f4 and f5. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
 * instance of that activity forward instead of starting a new one.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class MsgListClinicClickListener implements View.OnClickListener {
    final FamilyDocMsgListActivity activity;

    MsgListClinicClickListener(FamilyDocMsgListActivity familyDocMsgListActivity) {
        this.activity = familyDocMsgListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NV.of(this.activity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class,
                "f4", this.activity.mDoctorId,
                "f5", this.activity.mDoctorName);
    }
}
