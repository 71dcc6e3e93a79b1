/*
 * Handles a tap on a profile row. It marks the tagged profile as selected in PatientDataManager,
 * closes the popup, then reports the profile to the dialog's callback if one is set.
 */
package me.garsavio.knowledge;

import android.view.View;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

 final class ProfileItemClickListener implements View.OnClickListener {

     final ProfileDialog popup;

     ProfileItemClickListener(ProfileDialog popup) {
         this.popup = popup;
     }

     @Override
     public final void onClick(View v) {
         PatientProfileInfo patient = (PatientProfileInfo) v.getTag();
         // The selection is stored before the callback runs, so the callback finds it already
         // recorded.
         PatientDataManager.getInstance().setSelected(patient.getPatientId());
         this.popup.mNamePopWindow.dismiss();
         if (this.popup.mProfileListener != null) {
             this.popup.mProfileListener.onProfileSelected(patient);
         }
     }

}
