package me.garsavio.family.unlimit.ui;

import me.garsavio.family.unlimit.MsgAgent;
import me.garsavio.family.unlimit.chat.MessageBuilder;

/**
 * Marks an outgoing message as text.
 */
final class ChatActivityTextSpecifier implements MsgAgent.MsgTypeSpecifier {
    final ChatActivity chatActivity;
    final String content;

    ChatActivityTextSpecifier(ChatActivity activity, String str) {
        this.chatActivity = activity;
        this.content = str;
    }

    @Override
    public final void specifyType(MessageBuilder messageBuilder) {
        // Uses the content captured at construction.
        messageBuilder.text(this.content);
    }
}
