/*
 * Supplies the audio type for a message being built: when the message agent calls specifyType, the
 * media path captured at construction is passed to the builder's audio method.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.family.unlimit.MsgAgent;
import me.garsavio.family.unlimit.chat.MessageBuilder;

final class ChatActivityAudioSpecifier implements MsgAgent.MsgTypeSpecifier {
    final ChatActivity chatActivity;
    final String mediaPath;

    ChatActivityAudioSpecifier(ChatActivity activity, String mediaPath) {
        this.chatActivity = activity;
        this.mediaPath = mediaPath;
    }

    @Override
    public final void specifyType(MessageBuilder messageBuilder) {
        messageBuilder.audio(this.mediaPath);
    }
}
