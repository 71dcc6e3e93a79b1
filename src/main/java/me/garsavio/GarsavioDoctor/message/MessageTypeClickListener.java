/*
 * Click handler for one message-category row. It logs the click with the category name and opens
 * the message list screen, passing the whole category as an extra.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.dailyreq.MessageCategory;
import me.garsavio.model.utils.EventLogger;

final class MessageTypeClickListener implements View.OnClickListener {
    final Context context;
    final MessageCategory messageType;
    final MessageTypeListHolder holder;

    MessageTypeClickListener(MessageTypeListHolder messageTypeListHolder, Context context, MessageCategory messageCategory) {
        this.holder = messageTypeListHolder;
        this.context = context;
        this.messageType = messageCategory;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.context).addEvent("MsgCenterSingleClick", "message_type", this.messageType.name);
        // The extra key "message_type_info" must match the key the list screen reads the category
        // from.
        NV.o(this.context, MessageListActivity.class, "message_type_info", this.messageType);
    }
}
