/*
 * Handles the buy button on a hospital guide history card by opening the clinic doctor home screen
 * for that card's doctor, with the service type set to hospital_guide.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;

final class HospGuideBuyClickListener implements View.OnClickListener {
    final HospGuideHistoryViewHolder holder;
    final Context context;
    final HospGuideData data;

    HospGuideBuyClickListener(HospGuideHistoryViewHolder hospGuideHistoryViewHolder, Context context, HospGuideData hospGuideData) {
        this.holder = hospGuideHistoryViewHolder;
        this.context = context;
        this.data = hospGuideData;
    }

    @Override
    public final void onClick(View view) {
        // No intent flag is passed here. The doctor id and name come from mDocID and mDocName
        // under f4 and f5.
        NV.o(this.context, ClinicDoctorHomeActivity.class, "arg_service_type", "hospital_guide", "f4", this.data.mDocID, "f5", this.data.mDocName);
    }
}
