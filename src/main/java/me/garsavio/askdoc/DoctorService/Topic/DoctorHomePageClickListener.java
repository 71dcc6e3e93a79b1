/*
 * Per-row click handler for the doctor icon, portrait and name. It acts only when the row's reply
 * is by the topic author: it forwards to the adapter's event listener and then logs the source
 * label it was built with.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.askdoc.DoctorService.Topic.Data.TopicReply;
import me.garsavio.model.utils.EventLogger;

final class DoctorHomePageClickListener implements View.OnClickListener {
    final TopicRepliesAdapter adapter;
    final String source;
    final TopicReply topicReply;

    DoctorHomePageClickListener(TopicRepliesAdapter adapter, TopicReply topicReply, String source) {
        this.adapter = adapter;
        this.topicReply = topicReply;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        // Taps on non-author replies do nothing, not even logging.
        if (this.topicReply.isAuthor()) {
            // The listener is read at click time, so one set after binding still gets the call. A
            // null listener skips only the page open, not the log.
            if (this.adapter.mTopicRepliesEventListener != null) {
                this.adapter.mTopicRepliesEventListener.openDocHomePage();
            }
            EventLogger.getInstance(v.getContext()).addEvent("TopicDetailsPage", "click_position", this.source);
        }
    }
}
