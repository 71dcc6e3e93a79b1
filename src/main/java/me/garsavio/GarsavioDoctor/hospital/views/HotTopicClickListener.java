/*
 * Handles a tap on a hot doctor topic. It logs a usage event against the fragment's app context,
 * then opens TopicRepliesActivity from the fragment's activity with the topic id under the
 * "topic_id" extra.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.model.utils.EventLogger;

final class HotTopicClickListener implements View.OnClickListener {
    final String topicId;
    final HospitalDoctorTopicFragment fragment;

    HotTopicClickListener(HospitalDoctorTopicFragment fragment, String topicId) {
        this.fragment = fragment;
        this.topicId = topicId;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("OnlineHospitalHotTopic");
        NV.o(this.fragment.getActivity(), TopicRepliesActivity.class, "topic_id", this.topicId);
    }
}
