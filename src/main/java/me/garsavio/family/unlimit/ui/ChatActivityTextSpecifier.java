/*
 * Supplies the text type for a message being built: when the message agent asks for the type, the
 * stored content string goes to the builder's text method.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.family.unlimit.MsgAgent;
import me.garsavio.family.unlimit.chat.MessageBuilder;

final class ChatActivityTextSpecifier implements MsgAgent.MsgTypeSpecifier {
    final ChatActivity chatActivity;
    final String content;

    ChatActivityTextSpecifier(ChatActivity activity, String content) {
        this.chatActivity = activity;
        this.content = content;
    }

    @Override
    public final void specifyType(MessageBuilder messageBuilder) {
        messageBuilder.text(this.content);
    }
}
