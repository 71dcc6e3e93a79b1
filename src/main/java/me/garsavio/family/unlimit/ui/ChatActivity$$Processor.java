/*
 * Fills a ChatActivity from its annotations. It looks up the "activity_chat" layout by name in the
 * app's own package, binds the two views by their id names, and copies three intent extras into
 * the matching fields.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.XListView;

public class ChatActivity$$Processor<T extends ChatActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource(T instance, Context context) {
    return instance.getResources().getIdentifier("activity_chat", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    target.mMessageListView = (XListView) getView(target, "chat_listview", target.mMessageListView);
    target.mLayoutAssistant = (LinearLayout) getView(target, "myproblem_layout_assistant", target.mLayoutAssistant);
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle bundle) {
    // A null bundle leaves all three fields as they are. A missing key keeps the field's current
    // value, because that value is passed in as the default.
    if (bundle != null) {
      target.mIsPush = bundle.getBoolean("k1", target.mIsPush);
      target.mDoctorId = bundle.getString("f4", target.mDoctorId);
      target.mDoctorName = bundle.getString("f5", target.mDoctorName);
    }
  }
}
