/*
 * Handles taps on the doctor list. The tapped row's AppointDoctorInfo is looked up, and its
 * department is checked against the fragment's mAppointClinics. The result goes to NV.o with
 * AppointDoctorDetailActivity and the fragment's mCanRegister, mAppointId and mUrl. Rows whose
 * adapter item is not an AppointDoctorInfo are ignored.
 */
package me.garsavio.family.appoint;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

import me.garsavio.G7Annotation.Navigator.NV;

final class AppointDoctorItemClickListener implements AdapterView.OnItemClickListener {
    final AppointDoctorListFragment listFragment;

    AppointDoctorItemClickListener(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the list has a header view, so adapter positions are shifted by one
        Object item = adapterView.getAdapter().getItem(position - 1);
        if (item instanceof AppointDoctorInfoList.AppointDoctorInfo) {
            AppointDoctorInfoList.AppointDoctorInfo appointDoctorInfo = (AppointDoctorInfoList.AppointDoctorInfo) item;
            boolean matched = false;
            // Linear scan that stops at the first clinic equal to the department; if the list runs
            // out, matched stays false, e.g. department X against clinics [A, B] gives false.
            Iterator<String> it = this.listFragment.mAppointClinics.iterator();
            while (true) {
                boolean matchedSoFar = matched;
                if (!it.hasNext()) {
                    matched = matchedSoFar;
                    break;
                } else if (it.next().equals(appointDoctorInfo.department)) {
                    matched = true;
                    break;
                } else {
                    matched = matchedSoFar;
                }
            }
            // Values are paired with keys in order: z4 carries mCanRegister, clinic_doc_detail the
            // doctor, c4 the match flag, z0 mAppointId and z5 mUrl.
            NV.o(this.listFragment.getActivity(), AppointDoctorDetailActivity.class, "z4", Boolean.valueOf(this.listFragment.mCanRegister), "clinic_doc_detail", appointDoctorInfo, "c4", Boolean.valueOf(matched), "z0", this.listFragment.mAppointId, "z5", this.listFragment.mUrl);
        }
    }

}
