package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.view.View;

/**
 * Passes clicks on a tab view to ReplyBoardTabActivity.onClickTabs with the clicked view. The
 * processor argument is accepted but not stored.
 */
final class TabViewClickListener
  implements View.OnClickListener
{
  final ReplyBoardTabActivity activity;

  TabViewClickListener(ReplyBoardTabActivity$$Processor processor, ReplyBoardTabActivity replyBoardTabActivity)
  {
    this.activity = replyBoardTabActivity;
  }

  public final void onClick(View view)
  {
    this.activity.onClickTabs(view);
  }
}
