/*
 * On the doctor detail screen, calls NV.o with HealthProfileActivity and an activity_from flag of
 * true. It then closes the detail screen and reports RESULT_OK to the activity that started it.
 */
package me.garsavio.family.startup.doctors;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.startup.profile.HealthProfileActivity;

final class HealthProfileClickListener implements View.OnClickListener {
    final OnlineDoctorDetailActivity activity;
    HealthProfileClickListener(OnlineDoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.activity, HealthProfileActivity.class, "activity_from", Boolean.valueOf(true));
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
