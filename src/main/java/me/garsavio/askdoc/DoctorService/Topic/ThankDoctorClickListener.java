/*
 * Thank-doctor handler that calls NV.o for ThankDoctorActivity with a Topic source label, a pay
 * flag of true, the fragment's topic id and its doctor id. It then logs a TopicDetailsPage
 * click_position event.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.model.utils.EventLogger;

final class ThankDoctorClickListener implements View.OnClickListener {
    final TopicRepliesFragment fragment;

    ThankDoctorClickListener(TopicRepliesFragment topicRepliesFragment) {
        this.fragment = topicRepliesFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both ids are read from the fragment at click time.
        NV.o(this.fragment.getActivity(), ThankDoctorActivity.class, "k1", "Topic", "thank_doc_is_pay", Boolean.TRUE, "topic_id", this.fragment.mTopicId, "f4", this.fragment.mDoctorId);
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("TopicDetailsPage", "click_position", "送心意");
    }
}
