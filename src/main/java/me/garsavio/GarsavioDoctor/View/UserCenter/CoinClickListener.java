package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends coin clicks to the fragment's onClickCoin, passing the clicked view on unchanged.
 */
final class CoinClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CoinClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickCoin(paramView);
  }
}
