/*
 * Handles a tap on a speaker: it passes the stored activity, the action string also used for
 * recommended doctors, and the speaker's id and name under keys f4 and f5 to NV.o, without logging
 * an event.
 */
package me.garsavio.live;

import android.app.Activity;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.model.LiveIntroductionDetail;

final class SpeakerClickListener implements View.OnClickListener {

    final LiveIntroFragment fragment;
    final Activity activity;
    final LiveIntroductionDetail.Speaker speaker;

    SpeakerClickListener(LiveIntroFragment fragment, Activity activity, LiveIntroductionDetail.Speaker speaker) {
        this.fragment = fragment;
        this.activity = activity;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(View v) {
        NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                "f4", speaker.mDoctorId,
                "f5", speaker.mName);
    }
}
