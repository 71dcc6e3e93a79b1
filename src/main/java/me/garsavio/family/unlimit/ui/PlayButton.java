/*
 * Chat bubble for a voice message. initPlayButton fills it from an UnlimitMsg: side, width from
 * duration, and audio path. A click stops the clip when the shared AudioPlayerHelper is playing
 * this button's path; otherwise it downloads the missing file or plays it directly. Playing posts
 * a PlayEvent, requests audio focus and runs a frame animation in the drawable slot for the
 * bubble's side. Detaching stops the animation, releases focus and stops only this button's own
 * clip.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

import de.greenrobot.event.EventBus;
import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.AudioUtils;
import me.garsavio.family.R;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.chat.UnlimitMsgUtils;
import me.garsavio.model.network.NetworkService;
import me.garsavio.model.utils.DensityUtils;

public class PlayButton extends TextView implements View.OnClickListener {
    /**
     * Kept so stopRecordAnimation can stop the animation started last.
     */
    AnimationDrawable anim;
    AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    EventBus mEventBus;
    UnlimitMsg mUnlimitMsg;
    String path;
    boolean leftSide;
    Context ctx;

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        // The layout attribute sets the initial side; initPlayButton later overrides it with
        // msg.isComing.
        leftSide = getLeftFromAttrs(context, attrs);
        setCompoundDrawablePadding(20);
        setLeftSide(leftSide);
        setOnClickListener(this);
    }

    public void initPlayButton(UnlimitMsg msg, @NonNull EventBus event) {
        mUnlimitMsg = msg;
        setLeftSide(msg.isComing);
        updateButtonLayout(msg.content.duration);
        setPath(UnlimitMsgUtils.getAudioPath(msg));
        mEventBus = event;
        setOnLongClickListener(new PlayButtonLongClickListener(this));
        // If the shared player is already playing this path, the animation restarts so the bubble
        // shows the ongoing playback.
        if (isCurrentButton())
            startRecordAnimation();
    }

    public void setLeftSide(boolean isLeft) {
        leftSide = isLeft;
        // Padding is in 5dp units: the button's own side gets 15dp and the rest 10dp, so the left
        // side gives 15, 10, 10, 10 dp.
        int space = DensityUtils.dpToPx(ctx, 5.0F);
        if (leftSide) {
            setTextColor(getResources().getColor(R.color.buble_user_text_color));
            setBackgroundResource(R.drawable.icon_left_content_bubble);
            setPadding(space * 3, space * 2, space * 2, space * 2);
            setGravity(Gravity.RIGHT);
        } else {
            setTextColor(getContext().getResources().getColor(R.color.buble_doc_text_color));
            setBackgroundResource(R.drawable.icon_right_content_bubble);
            setPadding(space * 2, space * 2, space * 3, space * 2);
            setGravity(Gravity.LEFT);
        }
        // Switching side also resets the icon to the static drawable on the new side.
        stopRecordAnimation();
    }

    /**
     * Scans only the attributes actually set; with no PlayBtn_left the result stays true.
     */
    public boolean getLeftFromAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
        boolean isLeft = true;
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.PlayBtn_left)
                isLeft = a.getBoolean(index, true);
        }
        a.recycle();
        return isLeft;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Only when the player is playing is its path compared with this button's path, thanks to
     * short-circuit evaluation.
     */
    public boolean isCurrentButton() {
        return AudioPlayerHelper.getInstance().isPlaying() && AudioPlayerHelper.getInstance().getAudioPath().equals(this.path);
    }

    /**
     * Shows whole seconds and widens the button by 1dp per second beyond its unconstrained text
     * width. For example, 4500 ms shows 4 and adds 4dp. A duration of zero or less leaves text and
     * width untouched.
     */
    public void updateButtonLayout(int duration) {
        if (duration > 0) {
            int second = duration / 1000;
            String time = String.format("%d''", second);
            setText(time);
            measure(0, 0);
            int width = getMeasuredWidth();
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = width + second * AppUtils.dpToPx(ctx, 1.0F);
            setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AudioPlayerHelper.getInstance() == null) {
            NullPointerException exception = new NullPointerException();
            NBSEventTraceEngine.onClickEventExit();
            throw exception;
        }
        if (isCurrentButton()) {
            AudioPlayerHelper.getInstance().stopPlayer(ctx, false);
            stopRecordAnimation();
        } else {
            downloadAudioAndPlay();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only an empty path skips everything. The file check uses the message's audio path, and after
     * a download PlayButtonNetworkCallback takes over.
     */
    private void downloadAudioAndPlay() {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(UnlimitMsgUtils.getAudioPath(mUnlimitMsg));
            if (!file.exists()) {
                NetworkService.sharedInstance(getContext()).loadAudio(mUnlimitMsg
                        .content.url, UnlimitMsgUtils.getAudioPath(mUnlimitMsg),
                        new PlayButtonNetworkCallback(this));
            } else {
                startPlay();
            }
        }
    }

    /**
     * The PlayEvent is posted before playback starts. The focus listener is created once per
     * button and then reused.
     */
    final void startPlay() {
        mEventBus.post(new PlayEvent(mUnlimitMsg));
        startRecordAnimation();
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new PlayButtonAudioFocusListener(this);
        }
        AudioUtils.requestAudioFocus(getContext(), mAudioFocusChangeListener);
        AudioPlayerHelper.getInstance()
                .playAudio(ctx
                        , path
                        , new PlayButtonRecordFinishListener(this)
                        , false);
    }

    /**
     * Slot 0 is the left drawable and slot 2 the right, matching the slot just set; the cast needs
     * these drawables to be AnimationDrawable.
     */
    private void startRecordAnimation() {
        if (leftSide) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_anim_left, 0, 0, 0);
            anim = ((AnimationDrawable) getCompoundDrawables()[0]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_anim_right, 0);
            anim = ((AnimationDrawable) getCompoundDrawables()[2]);
        }
        anim.start();

    }

    /**
     * anim is null until an animation has started, hence the check.
     */
    final void stopRecordAnimation() {
        if (leftSide) {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_left_3, 0, 0, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_right_3, 0);
        }
        if (anim != null)
            anim.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean isCurrentButton = isCurrentButton();
        stopRecordAnimation();
        // Focus is abandoned only if this button ever created a listener to request it.
        if (mAudioFocusChangeListener != null)
            AudioUtils.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        // Only this button's own clip is stopped on detach.
        if (isCurrentButton)
            AudioPlayerHelper.getInstance().stopPlayer(ctx, false);
    }

    /**
     * Carries the message whose audio is starting.
     */
    public static final class PlayEvent {
        public UnlimitMsg msg;

        public PlayEvent(UnlimitMsg info) {
            msg = info;
        }
    }
}
