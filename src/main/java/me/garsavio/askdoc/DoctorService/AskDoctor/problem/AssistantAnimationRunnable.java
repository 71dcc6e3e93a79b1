/*
 * Deferred task that starts the assistant slide-in animation on its view once the view's message
 * queue reaches it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;

final class AssistantAnimationRunnable
  implements Runnable
{
  final AssistantHelper assistantHelper;
  final View view;

  AssistantAnimationRunnable(AssistantHelper assistantHelper, View view)
  {
    this.assistantHelper = assistantHelper;
    this.view = view;
  }

  @Override
  public final void run()
  {
    this.assistantHelper.setAssistantAnimation(this.view);
  }
}
