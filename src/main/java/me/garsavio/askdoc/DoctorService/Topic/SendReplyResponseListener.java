/*
 * Handles the result of sending a reply from TopicRepliesActivity. On success it reloads the
 * replies, clears the input box, hides the keyboard, and shows a toast and then a follow-up
 * dialog. On failure it toasts either a fixed message or the exception text.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import me.garsavio.askdoc.DoctorService.Topic.Data.TopicAddCommentDetail;
import me.garsavio.askdoc.R;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.model.network.NetworkOperation;

final class SendReplyResponseListener implements NetworkOperation.OperationListener {
    final TopicRepliesActivity target;

    SendReplyResponseListener(TopicRepliesActivity activity) {
        this.target = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        TopicAddCommentDetail detail = (TopicAddCommentDetail) result.getData();
        this.target.mRepliesFragment.forceReload();
        // The text is read before the box is cleared, so the dialog below gets the comment that
        // was just sent.
        String comment = this.target.mETReply.getText().toString();
        this.target.mETReply.setText("");
        this.target.mETReply.clearFocus();
        AppUtils.hideSoftInput(this.target);
        this.target.showToast(R.string.topic_reply_succeded);
        this.target.showDialog(detail, comment);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception ex) {
        // A null exception falls back to the fixed failure string. Otherwise the exception's
        // toString is shown, class name included.
        if (ex == null) {
            this.target.showToast(R.string.topic_reply_failed);
        } else {
            this.target.showToast(ex.toString());
        }
    }
}
