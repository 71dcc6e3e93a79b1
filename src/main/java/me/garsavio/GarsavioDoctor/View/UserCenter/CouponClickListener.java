/*
 * Forwards each click, with the clicked view, to onClickCoupon on the fragment given at
 * construction, so the handling lives in the fragment.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

final class CouponClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CouponClickListener(UserCenterFragment$$Processor processor, UserCenterFragment fragment)
  {
    this.processor = processor;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.onClickCoupon(view);
  }
}
