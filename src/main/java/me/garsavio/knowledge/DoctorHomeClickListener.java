/*
 * Opens a doctor's home page for the doctor captured at construction, passing its id under key f4
 * and its name under f5. The clicked view itself is not used.
 */
package me.garsavio.knowledge;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.data.DoctorInfo;

 final class DoctorHomeClickListener implements View.OnClickListener {

     final SelfCheckResultActivity activity;
     final DoctorInfo doctor;

     DoctorHomeClickListener(SelfCheckResultActivity activity, DoctorInfo info) {
         this.activity = activity;
         doctor = info;
     }

     @Override
     public final void onClick(View v) {
         NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", 
                 "f4", doctor.mDoctorId, "f5", doctor.name);
     }

}
