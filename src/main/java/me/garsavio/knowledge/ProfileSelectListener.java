/*
 * Connects the profile popup to the result screen. A tap switches the screen to that profile, and
 * a long press opens a choice dialog tagged "delete", whose button clicks go to
 * DeleteProfileDialogListener with the pressed profile.
 */
package me.garsavio.knowledge;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

 final class ProfileSelectListener implements ProfileDialog.OnProfileSelectListener {

     final SelfCheckResultActivity activity;

     ProfileSelectListener(SelfCheckResultActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void onProfileSelected(PatientProfileInfo patient) {
         this.activity.setPatientProfile(patient);
     }

     @Override
     public final void onProfileLongClick(PatientProfileInfo patient) {
         ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
         // The profile is captured in the listener now, so the later confirmation removes this
         // profile even if the selection changes meanwhile.
         this.activity.showDialog(choiceDialogFragment.setTitle("是否删除该人员信息?").addButton(-1, "继续删除")
                 .setOnButtonClickListener(new DeleteProfileDialogListener(this, patient)), "delete");
     }

}
