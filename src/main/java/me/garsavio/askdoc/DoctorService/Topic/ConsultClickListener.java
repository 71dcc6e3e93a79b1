/*
 * Routes a click on the send dialog's consult view to TopicRepliesSendDialog.onClickConsult; the
 * processor's bindViewsInternal attaches it to dialog_topic_replies_send_iv_consult only when that
 * view is found.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class ConsultClickListener
        implements View.OnClickListener
{
        final TopicRepliesSendDialog$$Processor processor;
        final TopicRepliesSendDialog dialog;

    ConsultClickListener(TopicRepliesSendDialog$$Processor topicRepliesSendDialogProcessor,
            TopicRepliesSendDialog topicRepliesSendDialog)
    {
            this.processor = topicRepliesSendDialogProcessor;
            this.dialog = topicRepliesSendDialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.onClickConsult(view);
    }
}
