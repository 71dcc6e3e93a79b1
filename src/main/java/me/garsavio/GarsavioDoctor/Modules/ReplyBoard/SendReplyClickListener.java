package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.view.View;

/**
 * Send-button handler that calls SendReplyActivity.sendReply on the activity it was built with.
 */
final class SendReplyClickListener
  implements View.OnClickListener
{
  final SendReplyActivity activity;

  SendReplyClickListener(SendReplyActivity sendReplyActivity)
  {
    this.activity = sendReplyActivity;
  }

  public final void onClick(View view)
  {
    this.activity.sendReply();
  }
}
