package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.support.v4.view.ViewPager;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * Keeps the two tab views in step with the ViewPager: the tab for the current page is disabled and
 * the other is enabled. Only page selection is handled.
 */
final class ReplyTabPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ReplyBoardTabActivity activity;

  ReplyTabPageChangeListener(ReplyBoardTabActivity replyBoardTabActivity)
  {
    this.activity = replyBoardTabActivity;
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    // Page 0 disables history_tab_text and enables history_tab_phone, and page 1 does the reverse.
    // Any other position enables both.
    this.activity.findViewById(R.id.history_tab_text).setEnabled(position != 0);
    this.activity.findViewById(R.id.history_tab_phone).setEnabled(position != 1);
  }
}
