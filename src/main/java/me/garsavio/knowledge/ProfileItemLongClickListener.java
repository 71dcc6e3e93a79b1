/*
 * Handles a long press on a profile row. Like a tap, it selects the profile and closes the popup,
 * but it reports through onProfileLongClick.
 */
package me.garsavio.knowledge;

import android.view.View;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

 final class ProfileItemLongClickListener implements View.OnLongClickListener {

     final ProfileDialog popup;

     ProfileItemLongClickListener(ProfileDialog popup) {
         this.popup = popup;
     }

     @Override
     public final boolean onLongClick(View v) {
         // This stays false when no callback is set, so the long press is left unconsumed and the
         // view may then treat the release as an ordinary click.
         boolean consume = false;
         PatientProfileInfo patient = (PatientProfileInfo) v.getTag();
         PatientDataManager.getInstance().setSelected(patient.getPatientId());
         this.popup.mNamePopWindow.dismiss();
         if (this.popup.mProfileListener != null) {
             consume = true;
             this.popup.mProfileListener.onProfileLongClick(patient);
         }
         return consume;
     }

}
