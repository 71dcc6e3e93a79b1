package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.app.Activity;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

/**
 * Receives the result of a reply post. Both outcomes first dismiss the "COMMENTING" dialog opened
 * in sendReply.
 */
final class SendReplyOperationListener
  implements NetworkOperation.OperationListener
{
  final SendReplyActivity activity;

  SendReplyOperationListener(SendReplyActivity sendReplyActivity)
  {
    this.activity = sendReplyActivity;
  }

  public final void operationExecutedFailed(NetworkOperation operation, Exception exception)
  {
    this.activity.dismissDialog("COMMENTING");
    // The exception's own text is shown when one is given, and a generic network error message
    // otherwise.
    if (exception != null)
    {
      this.activity.showToast(exception.toString());
      return;
    }
    this.activity.showToast(R.string.default_network_error);
  }

  public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    this.activity.dismissDialog("COMMENTING");
    // The activity stays open after a failure, so the text can be sent again, but it closes after
    // success.
    this.activity.showToast(R.string.news_comment_success);
    // RESULT_OK lets the caller refresh after a successful post.
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
