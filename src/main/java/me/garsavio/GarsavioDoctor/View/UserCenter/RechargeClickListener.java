package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends recharge clicks to the fragment's onClickRecharge, passing the clicked view on unchanged.
 */
final class RechargeClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  RechargeClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickRecharge(paramView);
  }
}
