/*
 * Share dialog listener that logs one UserCenterSetAndHelpShareClick event per click, whatever
 * shareType was chosen, using the fragment's app context.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import me.garsavio.base.sns.GarsavioShareDialog;
import me.garsavio.model.utils.EventLogger;

final class ShareDialogCallback
  implements GarsavioShareDialog.ShareItemClickListener
{
  final UserCenterFragment fragment;

  ShareDialogCallback(UserCenterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(int shareType)
  {
    EventLogger.getInstance(this.fragment.getAppContext()).addEvent("UserCenterSetAndHelpShareClick");
  }
}
