/*
 * Click handler that hands each click on its view to the activity's onBodyClick, passing the
 * clicked view along unchanged.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;

final class BodyClickListener
  implements View.OnClickListener
{
  final AvatarActivity activity;
  final AvatarActivity$$Processor processor;
  
  BodyClickListener(AvatarActivity$$Processor processor, AvatarActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }
  
  public final void onClick(View view) {
    this.activity.onBodyClick(view);
  }
}
