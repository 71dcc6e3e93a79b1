/*
 * Handles a tap on a clinic in the quick-find list by logging a click event with the clinic name,
 * then opening either a web page or the doctor list for that clinic.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.utils.EventLogger;

final class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorQuickFindActivity activity;

    ClinicItemClickListener(DoctorQuickFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the activity's clinic list directly, with no header offset; a null
        // entry is skipped with no logging and no navigation.
        ClinicInfo clinicInfo = this.activity.mClinicInfoList.get(position);
        if (clinicInfo != null) {
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DoctorSearchClinicClick", this.activity.getFromTypeStatisticMap(clinicInfo.getClinicName()));
            // Only clinic id 23 goes to the web view at the inquiry_emergency path; every other
            // clinic object is passed whole to FindDoctorListActivity under j7.
            if (clinicInfo.getClinicId() == 23) {
                NV.o(this.activity.mContext, CommonWebViewActivity40.class, "z5", "/api/v8/inquiry_emergency/", "ARG_AUTO_SET_TITLE", true);
            } else {
                NV.o(this.activity.mContext, FindDoctorListActivity.class, "j7", clinicInfo);
            }
        }
    }
}
