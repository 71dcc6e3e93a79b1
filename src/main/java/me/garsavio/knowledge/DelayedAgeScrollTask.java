/*
 * Restores the stored self-check profile into the patient form by checking a gender button and
 * scrolling the age picker to the saved age.
 */
package me.garsavio.knowledge;

import me.garsavio.knowledge.data.SelfCheckProfileManager;
import me.garsavio.model.data.PatientProfileInfo;

 final class DelayedAgeScrollTask implements Runnable {

     final SelfCheckPatientActivity activity;

     DelayedAgeScrollTask(SelfCheckPatientActivity activity) {
         this.activity = activity;
     }

     @Override
     public final void run() {
         PatientProfileInfo patient = SelfCheckProfileManager.getInstance().get();
         // Any gender other than this fixed string, including an empty one, checks the male
         // button. This comparison sits outside the try block.
         if (patient.getGender().equals("女")) {
             activity.mFemaleButton.setChecked(true);
         } else {
             activity.mMaleButton.setChecked(true);
         }
         try {
             // For example, a non-year age of 3 gives item 2, and 30 years gives 29 + 11 = 40. Any
             // exception in this block falls back to item 35.
             int position = patient.getAge().mValue - 1;
             // year entries follow the first 11 items of the age list
             if (patient.getAge().mAgeType.equals("y")) {
                 position += 11;
             }
             activity.mAgeScrollView.setSelectedItem(position);
         } catch (java.lang.Exception e) {
             activity.mAgeScrollView.setSelectedItem(35);
         }
     }

}
