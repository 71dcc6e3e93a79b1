package me.garsavio.GarsavioDoctor.View.UserCenter;

import android.view.View;

/**
 * Sends suggestion clicks to the fragment's onClickSuggestion, passing the clicked view on
 * unchanged.
 */
final class SuggestionClickListener
  implements View.OnClickListener
{
  final UserCenterFragment$$Processor processor;
  final UserCenterFragment fragment;

  SuggestionClickListener(UserCenterFragment$$Processor paramUserCenterFragment$$Processor, UserCenterFragment paramUserCenterFragment)
  {
    this.processor = paramUserCenterFragment$$Processor;
    this.fragment = paramUserCenterFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onClickSuggestion(paramView);
  }
}
