package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends customer-service clicks to the fragment's onClickCusService, passing the clicked view on
 * unchanged.
 */
final class CusServiceClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CusServiceClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickCusService(paramView);
  }
}
