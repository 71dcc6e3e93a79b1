/*
 * Click handler that calls NV.o with the fragment's host activity, ClinicDoctorHomeActivity and
 * fixed string arguments.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class TopicRepliesDoctorClickListener implements View.OnClickListener {

    final TopicRepliesFragment fragment;

    TopicRepliesDoctorClickListener(TopicRepliesFragment topicRepliesFragment) {
        super();
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        // mDoctorId is read when the click happens, not when the listener is built, so later
        // changes to the fragment's field are picked up.
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", this.fragment.mDoctorId, "k1", "话题详情");
    }
}
