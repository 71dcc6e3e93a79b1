package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data.Reply;

/**
 * Click handler for one reply row. It passes that row's Reply to the static sOnClickReplyListener
 * on ReplyListViewHolder.
 */
final class ReplyClickListener
  implements View.OnClickListener
{
  final ReplyListViewHolder holder;
  final Reply reply;

  ReplyClickListener(ReplyListViewHolder replyListViewHolder, Reply reply)
  {
    this.holder = replyListViewHolder;
    this.reply = reply;
  }

  public final void onClick(View view)
  {
    // This static listener is shared by every row and must be set before any click arrives.
    ReplyListViewHolder.sOnClickReplyListener.onClickReply(this.reply);
  }
}
