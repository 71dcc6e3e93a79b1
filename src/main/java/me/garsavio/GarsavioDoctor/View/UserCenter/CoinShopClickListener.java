package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends coin-shop clicks to the fragment's onClickCoinShop, passing the clicked view on unchanged.
 */
final class CoinShopClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CoinShopClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickCoinShop(paramView);
  }
}
