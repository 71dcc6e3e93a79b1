/*
 * Fills one UnlimitMsg held in a field, so calls act on the same message: target sets the
 * conversation, one of text, image or audio sets the content, and preBuild stamps send status,
 * time and sender and hands back that same instance.
 */
package me.garsavio.family.unlimit.chat;

import android.text.TextUtils;

import me.garsavio.family.unlimit.model.UnlimitMsg;

public final class MessageBuilder {

    UnlimitMsg msg = new UnlimitMsg();

    public final void target(String conversationId) {
        msg.conversationId = conversationId;
        msg.hasRead = true;
        msg.showTarget = "all";
    }

    public final void text(String text) {
        msg.content = new UnlimitMsg.Content();
        msg.content.type = "text";
        msg.content.text = text;
    }

    public final void image(String objectId) {
        msg.objectId = objectId;
        msg.content = new UnlimitMsg.Content();
        msg.content.type = "image";
    }

    public final void audio(String objectId) {
        msg.objectId = objectId;
        msg.content = new UnlimitMsg.Content();
        msg.content.type = "audio";
    }

    public final UnlimitMsg preBuild(int fromId) {
        msg.status = UnlimitMsg.MessageStatus.SendStart;
        msg.timestamp = UnlimitMsgUtils.getCurrentTimestamp();
        msg.fromId = fromId;
        // A text message has no objectId, so it gets a random 24-character one here; without it
        // the id would read send_msg_null.
        if (TextUtils.isEmpty(msg.objectId)) {
            msg.objectId = UnlimitMsgUtils.uuid();
        }
        // Because the id is built from objectId, an image or audio message's id follows its file
        // id.
        msg.id = "send_msg_" + msg.objectId;
        return msg;
    }


}
