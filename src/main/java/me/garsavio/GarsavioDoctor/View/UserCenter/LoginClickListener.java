package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends login-button clicks to the fragment's onClickLoginButton, passing the clicked view on
 * unchanged.
 */
final class LoginClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  LoginClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickLoginButton(paramView);
  }
}
