/*
 * Toggles the follow state of one recommended doctor when its follow view is clicked.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;

final class DocFollowClickListener implements View.OnClickListener {
    final DocRecommendAdapter adapter;
    final AskMoreDocDetail.Doctor doctor;
    final int position;

    DocFollowClickListener(DocRecommendAdapter docRecommendAdapter, AskMoreDocDetail.Doctor doctor, int position) {
        adapter = docRecommendAdapter;
        this.doctor = doctor;
        this.position = position;
    }

    public final void onClick(View view) {
        // The event carries the state from before the toggle, so receivers see whether the doctor
        // was followed at click time; the local flag flips only afterwards.
        adapter.mEventBus.post(new DocSelectAdapter.DoctorFollowState(doctor.mFollowed, doctor.mId, (TextView) view));

        doctor.mFollowed = !doctor.mFollowed;
        adapter.mDoctorList.set(position, doctor);
    }
}
