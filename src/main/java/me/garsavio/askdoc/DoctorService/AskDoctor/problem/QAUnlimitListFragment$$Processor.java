/*
 * Helper for the list fragment's annotations. It names the "fragment_data_list_model" layout and
 * subscribes the fragment to one broadcast action, which it routes to onComePush. It also copies
 * the "conversation_id" argument into the fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class QAUnlimitListFragment$$Processor<T extends me.garsavio.askdoc.DoctorService.AskDoctor.problem.QAUnlimitListFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {

  @Override
  protected int layoutResource(T fragment, Context context) {
    return fragment.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
  }

  @Override
  protected String[] getBroadcastActions(T fragment) {
    return new String[] { "me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT_LOADMORE" };
  }

  @Override
  public void onReceiveBroadcastInternal(T fragment, Intent intent) {
    // Switches on the action string. Only the load-more action is handled, and any other action
    // falls through with no effect.
    switch (intent.getAction()) {
      case "me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT_LOADMORE": {
        fragment.onComePush(fragment.getActivity(), intent);
      }
      break;
    }
  }

  @Override
  protected void parseExtrasInternal(T fragment, Bundle b) {
    if (b != null) {
      // A null bundle or a missing key leaves the fragment's current id in place.
      fragment.mConversationId = b.getString("conversation_id", fragment.mConversationId);
    }
  }
}
