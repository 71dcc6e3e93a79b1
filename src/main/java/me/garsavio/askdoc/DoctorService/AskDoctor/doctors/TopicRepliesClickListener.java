/*
 * Click listener that opens TopicRepliesActivity from the fragment. It passes the TopicDetail
 * stored at construction under "topic_detail" and a fixed label under "k1", so each instance
 * always opens the same topic.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;
import me.garsavio.docservice.model.doctor.topic.TopicDetail;

final class TopicRepliesClickListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    final TopicDetail topicDetail;

    TopicRepliesClickListener(ClinicDoctorHomeFragmentV8 fragment, TopicDetail topicDetail) {
        this.fragment = fragment;
        this.topicDetail = topicDetail;
    }

    public final void onClick(View view) {
        NV.o(this.fragment, TopicRepliesActivity.class, "topic_detail", this.topicDetail, "k1", "医生主页");
    }
}
