/*
 * Click handler for the assistant entry view that forwards to AssistantHelper.goToAssistant. The
 * phone field holds the problemId that showAssiatant passes in, and from holds the from-type that
 * picks the destination.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.app.Activity;
import android.view.View;

final class AssistantClickListener
  implements View.OnClickListener
{
  final AssistantHelper assistantHelper;
  final Activity activity;
  final String from;
  final String phone;
  final String conversationId;

  AssistantClickListener(AssistantHelper assistantHelper, Activity activity, String from, String phone, String conversationId)
  {
    this.assistantHelper = assistantHelper;
    this.activity = activity;
    this.from = from;
    this.phone = phone;
    this.conversationId = conversationId;
  }

  @Override
  public final void onClick(View view)
  {
    this.assistantHelper.goToAssistant(this.activity, this.from, this.phone, this.conversationId);
  }
}
