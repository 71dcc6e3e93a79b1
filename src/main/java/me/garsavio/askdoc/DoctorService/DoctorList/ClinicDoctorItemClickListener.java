/*
 * Opens the clinic doctor home screen for a tapped list row, choosing the extra arguments by the
 * service type given at construction. Every branch passes the doctor id and name under the same
 * two keys, and adds a service-type argument for the known non-empty types.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class ClinicDoctorItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * May be empty or null, which selects the plain launch with no service-type argument.
     */
    final String serviceType;
    final Context context;

    ClinicDoctorItemClickListener(String serviceType, Context context) {
        this.serviceType = serviceType;
        this.context = context;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is shifted by one list header
        ClinicDoctorDetail clinicDoctorDetail = (ClinicDoctorDetail) adapterView.getAdapter().getItem(position - 1);
        // For example, a tap at position 1 reads adapter item 0. Known types map to different
        // arg_service_type values: register to register_apply, family_doc to personal_doc,
        // volunteer_user to graph. Any other non-empty type matches no branch, so the tap opens
        // nothing.
        if (TextUtils.isEmpty(this.serviceType)) {
            // REORDER_TO_FRONT is passed as the launch flag; "f4" and "f5" carry the doctor id and name.
            NV.of(this.context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "f4", clinicDoctorDetail.mDoctorId, "f5", clinicDoctorDetail.mDoctorName);
        } else if ("register".equals(this.serviceType)) {
            NV.of(this.context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "arg_service_type", "register_apply", "f4", clinicDoctorDetail.mDoctorId, "f5", clinicDoctorDetail.mDoctorName);
        } else if ("family_doc".equals(this.serviceType)) {
            NV.of(this.context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "arg_service_type", "personal_doc", "f4", clinicDoctorDetail.mDoctorId, "f5", clinicDoctorDetail.mDoctorName);
        } else if ("volunteer_user".equals(this.serviceType)) {
            NV.of(this.context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", clinicDoctorDetail.mDoctorId, "f5", clinicDoctorDetail.mDoctorName);
        }
    }
}
