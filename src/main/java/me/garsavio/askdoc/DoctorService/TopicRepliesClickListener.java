/*
 * Opens the replies for one topic. On click, it passes the fragment's activity,
 * TopicRepliesActivity and the topic id under the key topic_id to NV.o. The id is fixed when the
 * listener is built, so one listener serves one topic.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Topic.TopicRepliesActivity;

final class TopicRepliesClickListener implements View.OnClickListener {

    TopicRepliesClickListener(DocServiceTopicFragment docServiceTopicFragment,
                              String topicId) {
        this.fragment = docServiceTopicFragment;
        this.topicId = topicId;
    }

    @Override
    public final void onClick(View view) {
         NV.o(this.fragment.getActivity(),
                 TopicRepliesActivity.class, "topic_id", topicId);
    }

    final DocServiceTopicFragment fragment;
    final String topicId;
}
