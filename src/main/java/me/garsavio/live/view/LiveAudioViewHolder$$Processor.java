/*
 * Binds the child views of a live audio message item to the fields of a LiveAudioViewHolder.
 * bindViewsInternal takes the holder and its root view. For each field it calls getView with the
 * root, a resource name string and the field's current value, then casts the result to the field's
 * widget type and stores it back.
 */
package me.garsavio.live.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.AudioLengthView;
import me.garsavio.widget.widget.MaxLinearLayout;

public class LiveAudioViewHolder$$Processor<T extends LiveAudioViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View view) {
        // Each cast throws ClassCastException if the named view is not of the field's type, so the
        // layout and the field types must match.
        t.mRootLayout = (MaxLinearLayout) getView(view, "live_msg_layout_content", t.mRootLayout);
        t.mAudioLengthView = (AudioLengthView) getView(view, "live_msg_view_audio_len", t.mAudioLengthView);
        t.mAudioBadge = (ImageView) getView(view, "live_msg_iv_audio_badge", t.mAudioBadge);
        t.mAudioIcon = (ImageView) getView(view, "live_msg_iv_audio_icon", t.mAudioIcon);
        t.mAudioDurationView = (TextView) getView(view, "live_msg_tv_audio_duration", t.mAudioDurationView);
        t.mReplyToLayout = (ViewGroup) getView(view, "live_msg_layout_replyto", t.mReplyToLayout);
        t.mReplayToNameView = (TextView) getView(view, "live_msg_tv_replyto_name", t.mReplayToNameView);
        t.mReplayToTextView = (TextView) getView(view, "live_msg_tv_replyto_text", t.mReplayToTextView);
        t.mReplayToImageView = (WebImageView) getView(view, "live_msg_iv_replyto_image", t.mReplayToImageView);
        t.mProgressBar = (ProgressBar) getView(view, "live_msg_progressbar", t.mProgressBar);
        t.mFailView = (ImageView) getView(view, "live_msg_iv_fail", t.mFailView);
    }
}
