/*
 * Click handler for a doctor entry in the service history list. When the stored context is an
 * Activity, it calls NV.o with that context, ClinicDoctorHomeActivity.class, "arg_service_type"
 * with "personal_doc", and "f4" with the doctor id; otherwise a click does nothing.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorHomeClickListener implements View.OnClickListener
{
    final HistoryServiceListHolder holder;
    final ServiceDetail.ServiceData item;
    final Context parentContext;

    DoctorHomeClickListener(HistoryServiceListHolder holder, Context context, ServiceDetail.ServiceData item)
    {
        this.holder = holder;
        this.parentContext = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // Reads item.doctorInfo.id at click time, so doctorInfo must be set on any item given this
        // listener.
        if ((this.parentContext instanceof Activity))
            NV.o(this.parentContext, ClinicDoctorHomeActivity.class, "arg_service_type", "personal_doc", "f4", this.item.doctorInfo.id);
    }
}
