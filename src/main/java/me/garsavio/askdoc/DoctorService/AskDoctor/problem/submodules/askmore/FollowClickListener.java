/*
 * Posts a DocSelectAdapter.DoctorFollowState on the adapter's bus when the follow button is
 * pressed, carrying the doctor's current mFollowed, its mId and the clicked view.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.DocSelectAdapter;

final class FollowClickListener implements View.OnClickListener {
    final AskMoreDocAdapter adapter;
    final AskMoreDocDetail.Doctor doctor;

    FollowClickListener(AskMoreDocAdapter askMoreDocAdapter, AskMoreDocDetail.Doctor doctor) {
        this.adapter = askMoreDocAdapter;
        this.doctor = doctor;
    }

    @Override
    public final void onClick(View view) {
        // The view is cast to TextView, so this listener must sit on a TextView; the posted state
        // carries it so a later result can restyle it.
        this.adapter.mEventBus.post(new DocSelectAdapter.DoctorFollowState(this.doctor.mFollowed, this.doctor.mId, (TextView) view));
    }
}
