/*
 * Handles a tap on a recommended doctor: it passes the stored activity, an action string, and the
 * doctor's id and name under keys f4 and f5 to NV.o, then logs a click event with the doctor's
 * name.
 */
package me.garsavio.live;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.model.LiveIntroductionDetail;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;

final class DoctorClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final Activity activity;
    final LiveIntroductionDetail.LiveRecommendDoctor doctor;

    DoctorClickListener(LiveIntroFragment fragment, Activity activity, LiveIntroductionDetail.LiveRecommendDoctor doctor) {
        this.fragment = fragment;
        this.activity = activity;
        this.doctor = doctor;
    }

    @Override
    public final void onClick(View v) {
        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                "f4", doctor.mDoctorId,
                "f5", doctor.mName);
        // Uses the application context, not the stored activity, to get the event logger.
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent(
                "LiveRecommendDoctorsClick", "doctor_name", doctor.mName);
    }
}
