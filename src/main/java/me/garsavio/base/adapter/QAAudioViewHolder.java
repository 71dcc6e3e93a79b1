/*
 * Shows an audio question post inside the shared chat-row frame. The base holder inflates
 * cell_qa_item_audio into its content area. On each bind, the post, the event bus and the callback
 * flag are passed to the audio button.
 */
package me.garsavio.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;
import me.garsavio.base.AppResources;
import me.garsavio.base.view.QAAudioButton;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

/**
 * 问题组，语音类型问题.
 *
 */
public class QAAudioViewHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "qa_audio_badge")
    ImageView mRightBadgeView;

    @ViewBinding(idStr = "qa_audio_play_button")
    protected QAAudioButton mAudioButton;

    /**
     * Forwarded unchanged to the audio button on every bind; it stays false unless the
     * two-argument constructor sets it.
     */
    public boolean mIsExecuteOtherCallback = false;

    public QAAudioViewHolder(@NonNull EventBus eventBus, Boolean isExecuteOtherCallback) {
        super(eventBus);
        // The Boolean argument is unboxed here, so passing null throws NullPointerException.
        mIsExecuteOtherCallback = isExecuteOtherCallback;
    }

    public QAAudioViewHolder(@NonNull EventBus eventBus) {
        this(eventBus, false);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        return AppResources.layout.cell_qa_item_audio;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        mAudioButton.initAudioButton(problemPost, mEventBus, mIsExecuteOtherCallback);
    }
}
