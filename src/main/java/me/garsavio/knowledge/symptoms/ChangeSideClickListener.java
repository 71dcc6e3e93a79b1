/*
 * Click handler that forwards each click on its view to the fragment's onChangeSide, passing the
 * clicked view along unchanged.
 */
package me.garsavio.knowledge.symptoms;

import android.view.View;

final class ChangeSideClickListener
  implements View.OnClickListener
{
  final AvatarFragment fragment;
  final AvatarFragment$$Processor processor;
  
  ChangeSideClickListener(AvatarFragment$$Processor processor, AvatarFragment fragment) {
    this.processor = processor;
    this.fragment = fragment;
  }
  
  public final void onClick(View view) {
    this.fragment.onChangeSide(view);
  }
}
