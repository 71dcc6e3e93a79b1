package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends coupon clicks to the fragment's onClickCoupon, passing the clicked view on unchanged.
 */
final class CouponClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CouponClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickCoupon(paramView);
  }
}
