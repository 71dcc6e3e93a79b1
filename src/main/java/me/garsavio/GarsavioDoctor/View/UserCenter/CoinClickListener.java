/*
 * Forwards each click, with the clicked view, to onClickCoin on the fragment given at
 * construction, so the handling lives in the fragment.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

final class CoinClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CoinClickListener(UserCenterFragment$$Processor processor, UserCenterFragment fragment)
  {
    this.processor = processor;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.onClickCoin(view);
  }
}
