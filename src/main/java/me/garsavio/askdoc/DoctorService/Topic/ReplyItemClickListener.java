/*
 * Click handler for a reply row's reply button and content text. It picks a display name and
 * passes it with the reply id to the adapter's event listener, which points the input box at that
 * reply.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.DoctorService.Topic.Data.TopicReply;

final class ReplyItemClickListener implements View.OnClickListener {
    final TopicRepliesAdapter adapter;
    final TopicReply reply;

    ReplyItemClickListener(TopicRepliesAdapter adapter, TopicReply topicReply) {
        this.adapter = adapter;
        this.reply = topicReply;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click is ignored.
        if (this.adapter.mTopicRepliesEventListener != null) {
            String nickName = this.reply.getNickname();
            TopicRepliesEventListener2 listener = this.adapter.mTopicRepliesEventListener;
            // fall back to the doctor's name when the reply has no nickname
            if (TextUtils.isEmpty(nickName) && this.reply.getClinicDoctor() != null) {
                nickName = this.reply.getClinicDoctor().mDoctorName;
            }
            // When the nickname is empty and there is no clinic doctor, the empty or null nickname
            // is passed on unchanged.
            listener.onClickReply(nickName, this.reply.getReplyId());
        }
    }
}
