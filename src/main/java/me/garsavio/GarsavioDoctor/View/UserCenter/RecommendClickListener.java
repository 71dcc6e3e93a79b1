package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends recommend clicks to the fragment's onClickRecommend, passing the clicked view on
 * unchanged.
 */
final class RecommendClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  RecommendClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickRecommend(paramView);
  }
}
