/*
 * Click handler on the topic replies screen. It calls NV.o for ClinicDoctorHomeActivity with
 * service type graph and the fragment's doctor id under f4, then logs a TopicDetailsPage
 * click_position event with a fixed label.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.utils.EventLogger;

final class AskDoctorClickListener implements View.OnClickListener {
    final TopicRepliesFragment fragment;

    AskDoctorClickListener(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        // mDoctorId is read at click time, so it is whatever the fragment holds then, not when the
        // listener was built.
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", this.fragment.mDoctorId);
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("TopicDetailsPage", "click_position", "立即咨询按钮");
    }
}
