/*
 * Records each touch point on the fragment and shows a press shadow there.
 */
package me.garsavio.knowledge.symptoms;

import android.view.MotionEvent;
import android.view.View;

final class BodyTouchListener
  implements View.OnTouchListener
{
  final AvatarFragment fragment;
  
  BodyTouchListener(AvatarFragment fragment) {
    this.fragment = fragment;
  }
  
  public final boolean onTouch(View view, MotionEvent event) {
    this.fragment.mTouchX = ((int)event.getX());
    this.fragment.mTouchY = ((int)event.getY());
    this.fragment.showClickShadow(this.fragment.mTouchX, this.fragment.mTouchY);
    // Returning false leaves the event unconsumed, so the view's click listener still runs
    // afterwards.
    return false;
  }
}
