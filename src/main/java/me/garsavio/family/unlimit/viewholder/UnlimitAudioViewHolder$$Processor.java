/*
 * Binds UnlimitAudioViewHolder's play button and right-hand badge from the item view by the id
 * names in their @ViewBinding annotations. Each field's current value is handed to getView.
 */
package me.garsavio.family.unlimit.viewholder;

import android.view.View;
import android.widget.ImageView;

import me.garsavio.family.unlimit.ui.PlayButton;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class UnlimitAudioViewHolder$$Processor<T extends UnlimitAudioViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T t, View view) {
        t.mPlayButton = (PlayButton) getView(view, "chat_audio_play_button", t.mPlayButton);
        t.mRightBadgeView = (ImageView) getView(view, "chat_audio_iv_badge_right", t.mRightBadgeView);
    }
}
