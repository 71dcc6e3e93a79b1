/*
 * On a long press of an audio play button, posts a message-operate event for the button's current
 * message. Returning false leaves the press unconsumed.
 */
package me.garsavio.family.unlimit.ui;

import android.view.View;

final class PlayButtonLongClickListener implements View.OnLongClickListener {
    final PlayButton button;

    PlayButtonLongClickListener(PlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.button.mEventBus.post(new ChatActivity.MsgOperateEvent(this.button.mUnlimitMsg));
        return false;
    }
}
