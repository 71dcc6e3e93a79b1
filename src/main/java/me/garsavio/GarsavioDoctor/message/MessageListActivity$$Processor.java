/*
 * Copies the MessageCategory stored under "message_type_info" in the launch extras into
 * MessageListActivity.mMessageTypeInfo; a null bundle or a missing key leaves the field unchanged.
 */
package me.garsavio.GarsavioDoctor.message;

import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.dailyreq.MessageCategory;

public class MessageListActivity$$Processor<T extends MessageListActivity>
    extends ActivityProcessor<T> {
  @Override
  protected void parseExtrasInternal(T target, Bundle bundle) {
    if (bundle != null && bundle.containsKey("message_type_info")) {
      target.mMessageTypeInfo = (MessageCategory) bundle.get("message_type_info");
    }
  }
}
