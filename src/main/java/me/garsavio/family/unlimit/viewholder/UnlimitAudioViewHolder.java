/*
 * Renders a voice message in the chat list. It shows or hides a badge for unplayed incoming audio,
 * then passes the message and the holder's event bus to the PlayButton.
 */
package me.garsavio.family.unlimit.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.ui.PlayButton;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UnlimitAudioViewHolder extends UnlimitViewHolder {

    @ViewBinding(idStr = "chat_audio_play_button")
    PlayButton mPlayButton;

    @ViewBinding(idStr = "chat_audio_iv_badge_right")
    ImageView mRightBadgeView;

    public UnlimitAudioViewHolder(ConversationInfo conversationInfo, @NonNull EventBus eventBus) {
        super(conversationInfo, eventBus);
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected int getContentViewLayout() {
        return R.layout.chat_audio_layout;
    }

    @Override // me.garsavio.family.unlimit.viewholder.UnlimitViewHolder
    protected void showContentView(Context context, UnlimitMsg unlimitMsg) {
        // The badge shows only for incoming messages not yet played.
        if (!unlimitMsg.hasPlay && unlimitMsg.isComing) {
            this.mRightBadgeView.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the badge's space in the row. The else branch is needed because a reused
            // holder can still be showing the badge from an earlier message.
            this.mRightBadgeView.setVisibility(View.GONE);
        }
        // The button gets the bus that was passed to this holder's constructor, so anything it
        // posts goes out on that same bus.
        this.mPlayButton.initPlayButton(unlimitMsg, this.mEventBus);
    }
}
