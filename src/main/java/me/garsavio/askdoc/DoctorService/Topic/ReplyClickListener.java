/*
 * Forwards clicks on the reply control to TopicRepliesActivity.onClickReply, passing the clicked
 * view.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
    final TopicRepliesActivity$$Processor processor;
    final TopicRepliesActivity target;

    ReplyClickListener(TopicRepliesActivity$$Processor processor, TopicRepliesActivity topicRepliesActivity) {
        this.processor = processor;
        this.target = topicRepliesActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity's handler receives the tapped view itself.
        this.target.onClickReply(view);
    }
}
