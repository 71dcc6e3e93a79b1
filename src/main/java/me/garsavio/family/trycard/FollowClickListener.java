/*
 * Click listener that the processor sets on the follow button. It forwards each click to
 * onClickFollow, which either sends the user to login or toggles following.
 */
package me.garsavio.family.trycard;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final ClinicDoctorTrycardHomeActivity$$Processor processor;
    final ClinicDoctorTrycardHomeActivity activity;

    FollowClickListener(ClinicDoctorTrycardHomeActivity$$Processor processor, ClinicDoctorTrycardHomeActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickFollow(view);
    }
}
