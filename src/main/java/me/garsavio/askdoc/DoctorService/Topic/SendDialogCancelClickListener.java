/*
 * Forwards clicks on the send dialog's cancel control to TopicRepliesSendDialog.onClickCancel,
 * passing the clicked view.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class SendDialogCancelClickListener implements View.OnClickListener {
    final TopicRepliesSendDialog$$Processor processor;
    final TopicRepliesSendDialog target;

    SendDialogCancelClickListener(TopicRepliesSendDialog$$Processor processor, TopicRepliesSendDialog dialog) {
        this.processor = processor;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.target.onClickCancel(view);
    }
}
