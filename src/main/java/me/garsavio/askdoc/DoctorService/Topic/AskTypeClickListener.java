/*
 * Routes a click on the send dialog's ask option to TopicRepliesSendDialog.onClickAskType;
 * TopicRepliesSendDialog$$Processor attaches it to the view named dialog_topic_replies_send_rl_ask
 * when that view exists.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class AskTypeClickListener implements View.OnClickListener
{
        final TopicRepliesSendDialog$$Processor processor;
        final TopicRepliesSendDialog dialog;

	AskTypeClickListener(TopicRepliesSendDialog$$Processor topicRepliesSendDialogProcessor,
            TopicRepliesSendDialog topicRepliesSendDialog)
    {
        this.processor = topicRepliesSendDialogProcessor;
        this.dialog = topicRepliesSendDialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.onClickAskType(view);
    }
}
