package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends collect clicks to the fragment's onClickCollect, passing the clicked view on unchanged.
 */
final class CollectClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  CollectClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickCollect(paramView);
  }
}
