/*
 * Binds an audio chat message into a right-hand layout for the user's own messages or a left-hand
 * one for others. setData runs the base binding first, then caps the bubble width and sets the
 * badge, the duration text and bar length, and the playing animation. It then shows a preview of
 * the message being replied to, for text or image replies. Finally it sizes the root layout from
 * whether that preview is visible and, for own messages only, shows upload progress and a failure
 * icon with a click listener. Every view is reset on each bind because holders are reused for
 * other messages.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.R;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.widget.widget.AudioLengthView;
import me.garsavio.widget.widget.MaxLinearLayout;

public class LiveAudioViewHolder extends LiveMsgViewHolder<LiveMessage.AudioMessage> {
    @ViewBinding(idStr = "live_msg_iv_audio_badge")
    protected ImageView mAudioBadge;
    @ViewBinding(idStr = "live_msg_tv_audio_duration")
    protected TextView mAudioDurationView;
    @ViewBinding(idStr = "live_msg_iv_audio_icon")
    protected ImageView mAudioIcon;
    @ViewBinding(idStr = "live_msg_view_audio_len")
    protected AudioLengthView mAudioLengthView;
    @ViewBinding(idStr = "live_msg_iv_fail")
    protected ImageView mFailView;
    @ViewBinding(idStr = "live_msg_progressbar")
    protected ProgressBar mProgressBar;
    @ViewBinding(idStr = "live_msg_iv_replyto_image")
    protected WebImageView mReplayToImageView;
    @ViewBinding(idStr = "live_msg_tv_replyto_name")
    protected TextView mReplayToNameView;
    @ViewBinding(idStr = "live_msg_tv_replyto_text")
    protected TextView mReplayToTextView;
    @ViewBinding(idStr = "live_msg_layout_replyto")
    protected ViewGroup mReplyToLayout;
    @ViewBinding(idStr = "live_msg_layout_content")
    protected MaxLinearLayout mRootLayout;

    @Override
    public int getViewLayout(LiveMessage.AudioMessage audioMessage) {
        // Own messages use the right-hand layout and all others the left-hand one.
        return audioMessage.isMine ? R.layout.cell_live_audio_right : R.layout.cell_live_audio_left;
    }

    @Override
    public boolean fitObject(LiveMessage.AudioMessage audioMessage, View view) {
        // A view fits only if its id is the content id for the same side as the message, so a left
        // view is never reused for an own message.
        return view.getId() == (audioMessage.isMine ? R.id.cell_live_text_right_content : R.id.cell_live_text_left_content);
    }

    @Override
    protected void setData(Context context, LiveMessage.AudioMessage audioMessage) {
        // Starts visible and drops to GONE below unless the status is failed.
        int failVisibility = View.VISIBLE;
        super.setData(context, audioMessage);
        this.mRootLayout.setMaxWidth(getMaxContentWidth(context));
        // The badge shows only on others' messages that report one.
        this.mAudioBadge.setVisibility((audioMessage.isMine || !audioMessage.hasBadge(context)) ? View.GONE : View.VISIBLE);
        if (audioMessage.duration > 0) {
            // Duration gets two apostrophes appended, so 12 shows as 12''; zero or negative shows
            // the unknown-duration text instead.
            this.mAudioDurationView.setText(audioMessage.duration + "''");
        } else {
            this.mAudioDurationView.setText("未知时长");
        }
        // The bar length is ten times the duration, so 12 gives 120; zero or negative passes
        // through unchanged.
        this.mAudioLengthView.setAudioLength(audioMessage.duration * 10);
        this.mAudioIcon.setTag(audioMessage);
        // The cast requires the icon background in both layouts to be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) this.mAudioIcon.getBackground();
        if (audioMessage.mIsPlaying) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            // stop alone would freeze on whatever frame was showing, so frame 0 is selected to put
            // the icon back at rest.
            animationDrawable.selectDrawable(0);
        }
        this.mReplyToLayout.setVisibility(audioMessage.replyMsg != null ? View.VISIBLE : View.GONE);
        if (audioMessage.replyMsg != null) {
            // Both preview views are hidden first so a reused view drops the last message's
            // preview; only the one matching the reply type is shown again.
            this.mReplayToImageView.setVisibility(View.GONE);
            this.mReplayToTextView.setVisibility(View.GONE);
            if (audioMessage.isMine) {
                this.mReplyToLayout.setBackgroundResource(android.R.color.white);
            } else {
                // The reply block's background depends on the bubble side: white inside own
                // bubbles, color_fafafa inside others'.
                this.mReplyToLayout.setBackgroundResource(R.color.color_fafafa);
            }
            if (audioMessage.replyMsg.isMine) {
                this.mReplayToNameView.setTextColor(context.getResources().getColor(R.color.text_green_5));
                this.mReplayToNameView.setText(R.string.live_replyto_me);
            } else {
                this.mReplayToNameView.setTextColor(context.getResources().getColor(R.color.text_gray_7));
                // The sender name is formatted into live_replyto_others, so senderInfo must be
                // non-null for any reply not marked isMine.
                this.mReplayToNameView.setText(context.getString(R.string.live_replyto_others, new Object[]{audioMessage.replyMsg.senderInfo.mName}));
            }
            LiveMessage.ImageMessage imageMessage;
            if (audioMessage.replyMsg instanceof LiveMessage.TextMessage) {
                this.mReplayToTextView.setVisibility(View.VISIBLE);
                this.mReplayToTextView.setText(((LiveMessage.TextMessage) audioMessage.replyMsg).text);
            } else if (audioMessage.replyMsg instanceof LiveMessage.ImageMessage) {
                this.mReplayToImageView.setVisibility(View.VISIBLE);
                this.mReplayToImageView.setMaxWidth(getMaxReplyImageWidth(context));
                this.mReplayToImageView.setDefaultResourceId(R.drawable.default_thumb);
                this.mReplayToImageView.setImageURL(((LiveMessage.ImageMessage) audioMessage.replyMsg).remoteUrl, context);
                imageMessage = (LiveMessage.ImageMessage) audioMessage.replyMsg;
                // The click listener gets the replied-to image message, and a long-click listener
                // is also set on the image.
                this.mReplayToImageView.setOnClickListener(new ImageMessageClickListener(this, imageMessage));
                this.mReplayToImageView.setOnLongClickListener(new NoOpLongClickListener(this));
            } else {
                // Reply types other than text or image hide the whole reply block, which then also
                // makes the root wrap its content below.
                this.mReplyToLayout.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams layoutParams = this.mRootLayout.getLayoutParams();
        // Visibility is read after the reply branch, so the bubble takes the full max width only
        // when a preview is actually shown.
        layoutParams.width = this.mReplyToLayout.getVisibility() == View.VISIBLE ? getMaxContentWidth(context) : ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mRootLayout.setLayoutParams(layoutParams);
        if (audioMessage.isMine) {
            // Progress shows only while the status is uploading.
            this.mProgressBar.setVisibility(LiveMessage.SendStatus.uploading.equals(audioMessage.status) ? View.VISIBLE : View.GONE);
            if (!LiveMessage.SendStatus.failed.equals(audioMessage.status)) {
                failVisibility = View.GONE;
            }
            this.mFailView.setVisibility(failVisibility);
            // The listener is set on every own message, but the icon is hidden unless the status
            // is failed.
            this.mFailView.setOnClickListener(new AudioMessageClickListener(this, audioMessage));
        }
    }
}
