/*
 * Handles a click on a family doctor card by opening the clinic doctor home screen for that card's
 * doctor. It passes the reorder-to-front flag, doctorId under f4 and name under f5.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class FamilyDocClickListener implements View.OnClickListener {
    final FamilyDoctorViewHolder holder;
    final Context context;
    final ServiceCardData data;

    FamilyDocClickListener(FamilyDoctorViewHolder familyDoctorViewHolder, Context context, ServiceCardData serviceCardData) {
        this.holder = familyDoctorViewHolder;
        this.context = context;
        this.data = serviceCardData;
    }

    @Override
    public final void onClick(View view) {
        // doctorId and name are read from data at click time, so later changes to the same
        // ServiceCardData object show up in the navigation.
        NV.of(this.context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "f4", this.data.doctorId, "f5", this.data.name);
    }
}
