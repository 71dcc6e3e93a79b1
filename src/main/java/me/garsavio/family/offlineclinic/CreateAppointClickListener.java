/*
 * Starts the appointment-creation screen for one expert. It passes that expert's ids, name,
 * clinic, address and real price to NV.o as key/value pairs.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

final class CreateAppointClickListener implements View.OnClickListener {

    final ExpertViewHolder holder;
    final Context context;
    final ExpertDetail detail;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Every value comes from the ExpertDetail captured when the view holder was bound, so the
        // listener must be rebuilt whenever the row is bound to a different expert.
        NV.o(this.context, OfflineClinicInfoCreateActivity.class, "clinic_doctor_id", this.detail.id, "f4", this.detail.mDocId,
                "clinic_appoint_info_id", this.detail.mClinicInfoId, "f5", this.detail.name, "f3", this.detail.clinic, "clinic_address", this.detail.mClinicAddress,
                "clinic_price", this.detail.realPrice);
    }

    CreateAppointClickListener(ExpertViewHolder expertViewHolder, Context context, ExpertDetail expertDetail) {
        this.holder = expertViewHolder;
        this.context = context;
        this.detail = expertDetail;
    }
}
