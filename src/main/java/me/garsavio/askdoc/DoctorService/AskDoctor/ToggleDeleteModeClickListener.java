/*
 * Switches PatientManageActivity between normal and delete mode. Each toggle flips isOpenDelete,
 * swaps the navi button text, hides or shows the add-patient layout, disables or enables the
 * finish button and refreshes the list. Both directions clear mCurrentProfileInfo; entering delete
 * mode also records a tracking point and resets every row's selected flag.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

final class ToggleDeleteModeClickListener implements View.OnClickListener {
   final PatientManageActivity activity;

   ToggleDeleteModeClickListener(PatientManageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Cleared on every toggle, so no profile stays chosen across a mode change.
      activity.mCurrentProfileInfo = null;
      int i;
      if(activity.isOpenDelete) {
         activity.isOpenDelete = false;
         activity.getCYSupportActionBar().getNaviButton().setText(activity.getString(AppResourceIds.StringRes2.patient_manage_delete_edit));
         // The adapter is refreshed after isOpenDelete is updated, so its rows see the new mode.
         activity.mPatientListAdaper.notifyDataSetChanged();
         activity.mAddPatientLayout.setVisibility(View.VISIBLE);
         activity.mSelectPatientFinishButton.setEnabled(true);
      } else {
         activity.countlyPoint("QuickAskEditFilesClick");
         if(activity.mPatientProfileInfoList != null) {
            // Each index from 0 to size-1 is set to false; for example, three profiles give keys
            // 0, 1 and 2. A null list skips the reset.
            for(i = 0; i < activity.mPatientProfileInfoList.size(); ++i) {
               activity.isSelected.put(i, Boolean.valueOf(false));
            }
         }

         activity.isOpenDelete = true;
         // INVISIBLE keeps the layout's space, so the surrounding views keep their positions while
         // deleting.
         activity.mAddPatientLayout.setVisibility(View.INVISIBLE);
         activity.mSelectPatientFinishButton.setEnabled(false);
         activity.getCYSupportActionBar().getNaviButton().setText(activity.getString(AppResourceIds.StringRes2.patient_manage_delete_finish));
         activity.mPatientListAdaper.notifyDataSetChanged();
      }
   }
}
