/*
 * Helper for the activity's annotations: it looks up the "activity_qa_base" layout by name and
 * copies the "conversation_id" extra into the activity field.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.os.Bundle;

public class QAUnlimitActivity$$Processor<T extends me.garsavio.askdoc.DoctorService.AskDoctor.problem.QAUnlimitActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {

  @Override
  protected int layoutResource(T activity, Context context) {
    return activity.getResources().getIdentifier("activity_qa_base", "layout", context.getPackageName());
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle b) {
    // With a null bundle, or one without the key, the field keeps its current value.
    if (b != null) {
      activity.mConversationId = b.getString("conversation_id", activity.mConversationId);
    }
  }
}
