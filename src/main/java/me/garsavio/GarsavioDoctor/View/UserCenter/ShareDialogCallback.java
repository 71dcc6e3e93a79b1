package me.garsavio.GarsavioDoctor.View.UserCenter;

import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.model.utils.EventLogger;

/**
 * Only logs an event. The item index is ignored, so every share choice logs the same event.
 */
final class ShareDialogCallback
  implements GarsavioShareDialog.ShareItemClickListener
{
  final UserCenterFragment fragment;

  ShareDialogCallback(UserCenterFragment paramUserCenterFragment)
  {
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(int paramInt)
  {
    EventLogger.getInstance(this.fragment.getAppContext()).addEvent("UserCenterSetAndHelpShareClick");
  }
}
