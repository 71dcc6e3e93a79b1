package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends privilege clicks to the fragment's onClickPrivilege, passing the clicked view on
 * unchanged.
 */
final class PrivilegeClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  PrivilegeClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickPrivilege(paramView);
  }
}
