package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends settings clicks to the fragment's onClickSetting, passing the clicked view on unchanged.
 */
final class SettingClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  SettingClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickSetting(paramView);
  }
}
