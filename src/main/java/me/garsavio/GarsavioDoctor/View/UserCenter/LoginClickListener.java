/*
 * Forwards each click, with the clicked view, to onClickLoginButton on the fragment given at
 * construction, so the fragment does the actual handling.
 */
package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

final class LoginClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  LoginClickListener(UserCenterFragment$$Processor processor, UserCenterFragment fragment)
  {
    this.processor = processor;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.onClickLoginButton(view);
  }
}
