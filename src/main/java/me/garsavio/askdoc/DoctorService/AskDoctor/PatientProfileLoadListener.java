/*
 * Handles the profile list loaded for the old profile edit screen. It closes the loading dialog
 * and keeps the new list if one arrives. It then lets the activity pick its default profile and
 * rebuild the name popup. Finally, it swaps the current profile for the loaded entry with the same
 * relation.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientProfileLoadListener implements CachedDataManager.RemoteDataListener {
    final PatientProfileEditOldActivity40 activity;


    PatientProfileLoadListener(PatientProfileEditOldActivity40 patientProfileEditOldActivity40) {
        this.activity = patientProfileEditOldActivity40;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception exception) {
        this.activity.dismissDialog("patient_profile_info_dlg");
        // A null result leaves the previous list in place instead of clearing it, and the steps
        // below still run.
        if(data != null) {
            this.activity.mPatientProfileInfoList = ((ArrayList<PatientProfileInfo>)data);
        }

        this.activity.processDefaultPatientInfo();
        this.activity.updateNamePopWindow();
        // Entries are matched by equal getRelation values, and the search stops at the first hit.
        // With no match, the current profile stays as it was.
        if(this.activity.mCurrentProfileInfo != null && this.activity.mPatientProfileInfoList != null) {
            Iterator iterator = this.activity.mPatientProfileInfoList.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    return;
                }

                PatientProfileInfo info = (PatientProfileInfo)iterator.next();
                if(info.getRelation().equals(this.activity.mCurrentProfileInfo.getRelation())) {
                    this.activity.mCurrentProfileInfo = info;
                    return;
                }
            }
        }
    }
}
