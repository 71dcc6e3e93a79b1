/*
 * Edit-button handler on a profile row. It takes the PatientProfileInfo from the view's tag and
 * passes the activity, request code 144, PatientProfileEditActivity40 and that profile under key
 * z13 to NV.or.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.PatientProfileInfo;

final class EditProfileClickListener implements View.OnClickListener {
    final PatientProfileInfoActivity40 activity;


    EditProfileClickListener(PatientProfileInfoActivity40 patientProfileInfoActivity40) {
        this.activity = patientProfileInfoActivity40;
    }

    @Override
    public final void onClick(View view) {
        PatientProfileInfo info = (PatientProfileInfo)view.getTag();
        NV.or(this.activity, 144, PatientProfileEditActivity40.class, "z13", info);
    }
}
