/*
 * Click handler that forwards each click on its view straight to the activity's onAvatarClick,
 * passing the clicked view along unchanged.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;

final class AvatarClickListener
  implements View.OnClickListener
{
  final AvatarActivity activity;
  final AvatarActivity$$Processor processor;
  
  AvatarClickListener(AvatarActivity$$Processor processor, AvatarActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }
  
  public final void onClick(View view) {
    this.activity.onAvatarClick(view);
  }
}
