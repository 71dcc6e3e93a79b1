/*
 * Binds QAAudioViewHolder's two annotated fields. It passes each field's id string and current
 * value to getView on the parent view, then casts the result to the field's declared view type.
 */
package me.garsavio.base.adapter;

import android.view.View;
import android.widget.ImageView;

import me.garsavio.base.view.QAAudioButton;

public class QAAudioViewHolder$$Processor<T extends QAAudioViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T host, View parent) {
        // Each id string matches the idStr on the host field's @ViewBinding; if the found view has
        // another type, the cast throws ClassCastException.
        host.mAudioButton = (QAAudioButton) getView(parent, "qa_audio_play_button", host.mAudioButton);
        host.mRightBadgeView = (ImageView) getView(parent, "qa_audio_badge", host.mRightBadgeView);

    }
}
