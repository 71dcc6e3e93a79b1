/*
 * Forwards clicks on the like control to TopicRepliesActivity.onTopicSupportClick, passing the
 * clicked view.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class TopicSupportClickListener implements View.OnClickListener {
    final TopicRepliesActivity$$Processor processor;
    final TopicRepliesActivity target;

    TopicSupportClickListener(TopicRepliesActivity$$Processor processor, TopicRepliesActivity topicRepliesActivity) {
        this.processor = processor;
        this.target = topicRepliesActivity;
    }

    @Override
    public final void onClick(View view) {
        this.target.onTopicSupportClick(view);
    }
}
