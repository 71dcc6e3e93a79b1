/*
 * Handles a click on the avatar body: if built with showTip, it hides the tip and saves
 * KEY_SHOW_HANDLE_TIP as false, then handles the touch at the point BodyTouchListener last
 * recorded.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;

final class BodyTipClickListener
  implements View.OnClickListener
{
  final AvatarFragment fragment;
  final boolean showTip;
  
  BodyTipClickListener(AvatarFragment fragment, boolean showTip) {
    this.fragment = fragment;
    this.showTip = showTip;
  }
  
  public final void onClick(View view) {
    if (this.showTip) {
      this.fragment.mAvatorTipContainer.setVisibility(View.GONE);
      this.fragment.mSp.edit().putBoolean("KEY_SHOW_HANDLE_TIP", false).apply();
    }
    this.fragment.handleBodyTouch(this.fragment.mTouchX, this.fragment.mTouchY);
  }
}
