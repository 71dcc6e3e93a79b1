/*
 * Opens the doctor's clinic home page when a message avatar is tapped. FamilyDocMsgViewHolder
 * attaches a new instance to each bound row, so the doctor id in detail always belongs to the item
 * that row currently shows.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.FamilyDocMsgDetail;

final class DoctorHomeClickListener
        implements View.OnClickListener {
    final FamilyDocMsgViewHolder holder;
    final Context context;
    final FamilyDocMsgDetail detail;

    DoctorHomeClickListener(FamilyDocMsgViewHolder holder, Context context, FamilyDocMsgDetail detail) {
        this.holder = holder;
        this.context = context;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
            // The doctor id goes under key "f4", and FLAG_ACTIVITY_REORDER_TO_FRONT brings an
            // existing ClinicDoctorHomeActivity forward instead of starting another one.
            NV.of(this.context,
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                    ClinicDoctorHomeActivity.class,
                    "f4", this.detail.mDoctorId);
    }
}
