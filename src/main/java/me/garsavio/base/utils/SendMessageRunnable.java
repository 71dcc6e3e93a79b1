/*
 * Runs the deferred send that toSendMessage schedules: it first posts an EmptyEvent on the
 * sender's EventBus, then uploads if needed and submits the message with its callback.
 */
package me.garsavio.base.utils;

import me.garsavio.base.adapter.QAEvents;
import me.garsavio.base.model.ProblemPostCallback;
import me.garsavio.model.data.ProblemPost;

final class SendMessageRunnable implements Runnable {
    final ProblemPostCallback callback;
    final MessageSender sender;
    final ProblemPost post;

    SendMessageRunnable(MessageSender sender, ProblemPost action, ProblemPostCallback callback) {
        this.sender = sender;
        post = action;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        sender.mEventBus.post(new QAEvents.EmptyEvent());
        sender.uploadAndSendMessage(post, callback);
    }

}
