/*
 * Footer variant of the ask-doctor click. It logs TopicDetailAskDoctor first, then calls NV.o for
 * ClinicDoctorHomeActivity with the fragment's doctor id under f4 and an extra k1 source label.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.utils.EventLogger;

final class AskDoctorFooterClickListener implements View.OnClickListener {
    final TopicRepliesFragment fragment;

    AskDoctorFooterClickListener(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The logger gets the fragment's app context, whereas the header listener passes the
        // activity.
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("TopicDetailAskDoctor");
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", this.fragment.mDoctorId, "k1", "话题详情");
    }
}
