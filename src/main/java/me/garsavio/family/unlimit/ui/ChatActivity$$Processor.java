package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.XListView;

/**
 * Fills ChatActivity's annotated fields. The layout and views are looked up by resource name at
 * runtime, not through R constants.
 */
public class ChatActivity$$Processor<T extends ChatActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource(T instance, Context context) {
    return instance.getResources().getIdentifier("activity_chat", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T obj) {
    obj.mMessageListView = (XListView) getView(obj, "chat_listview", obj.mMessageListView);
    obj.mLayoutAssistant = (LinearLayout) getView(obj, "myproblem_layout_assistant", obj.mLayoutAssistant);
  }

  @Override
  protected void parseExtrasInternal(T obj, Bundle bundle) {
    if (bundle != null) {
      // Each extra falls back to the field's current value, so a missing key keeps the declared
      // default.
      obj.mIsPush = bundle.getBoolean("k1", obj.mIsPush);
      obj.mDoctorId = bundle.getString("f4", obj.mDoctorId);
      obj.mDoctorName = bundle.getString("f5", obj.mDoctorName);
    }
  }
}
