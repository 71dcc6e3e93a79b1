/*
 * Click listener for the "personal_doc" service entry. It logs a service-type click, labelled with
 * clinic_home_service_personal, only if the fragment's chooseServiceItem accepts the choice.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.utils.EventLogger;

final class DailyLoginRunnable implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    /**
     * Detail fixed at construction, so a later change to the fragment's doctor is not seen by this
     * listener.
     */
    final ClinicDoctorDetail doctorDetail;

    DailyLoginRunnable(ClinicDoctorHomeFragmentV8 fragment, ClinicDoctorDetail detail) {
        this.fragment = fragment;
        this.doctorDetail = detail;
    }

    public final void onClick(View view) {
        if (this.fragment.chooseServiceItem("personal_doc", this.doctorDetail)) {
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DocHomePageServiceTypeClick", this.fragment.getServiceTypeStatistiMap(this.fragment.getString(StringRes2.clinic_home_service_personal)));
        }
    }
}
