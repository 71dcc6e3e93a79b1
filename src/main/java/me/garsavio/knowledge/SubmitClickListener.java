/*
 * Saves the patient form when the submit view is clicked, leaving all the work to saveProfile on
 * the patient activity.
 */
package me.garsavio.knowledge;

import android.view.View;

 final class SubmitClickListener implements View.OnClickListener {

     final SelfCheckPatientActivity activity;

     SubmitClickListener(SelfCheckPatientActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void onClick(View v) {
         activity.saveProfile();
     }

}
