/*
 * Click handler that forwards every click to the dialog's onClickAskType, passing the clicked view
 * through unchanged; it keeps the dialog and a TopicRepliesSendDialog$$Processor given at
 * construction.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

final class AskTypeClickListener2 implements View.OnClickListener {

    final TopicRepliesSendDialog$$Processor processor;

    final TopicRepliesSendDialog dialog;

    AskTypeClickListener2(TopicRepliesSendDialog$$Processor repliesSendDialog$$Processor, TopicRepliesSendDialog repliesSendDialog) {
        super();
        this.processor = repliesSendDialog$$Processor;
        this.dialog = repliesSendDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onClickAskType(view);
    }
}
