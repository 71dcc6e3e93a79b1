/*
 * Shows a post's voice clip as a tappable chat bubble whose width grows with the clip's length in
 * seconds. initAudioButton must run before clicks or layout updates, since it supplies the post
 * and the event bus used later. A click either stops the shared AudioPlayerHelper, when it is
 * already playing this post's file, or plays a local copy, falling back to a network download when
 * no non-empty copy exists. The side flag picks background, padding, gravity and the compound
 * drawable slot for the playing animation, and detaching stops this button's playback and gives up
 * audio focus.
 */
package me.garsavio.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import de.greenrobot.event.EventBus;
import me.garsavio.base.R;
import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.base.adapter.QAEvents.AdapterRefreshEvent;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.AudioUtils;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkService;

public class QAAudioButton extends TextView implements View.OnClickListener  {

    protected ProblemPost mProblemPost;
    /**
     * File name the helper derives from the post's media URI; it is handed to the download and
     * compared against the player's path when the post's own path is not used.
     */
    protected String mAudioLocalPath;
    private EventBus mEventBus;
    protected AudioPlayerHelper mAudioHelper;
    protected AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Kept from startRecordAnimation so stopRecordAnimation can still stop it after the drawable
     * slot is swapped for a static icon.
     */
    protected AnimationDrawable anim;

    protected boolean mIsLeftSide = true;
    /**
     * Passed unchanged into every play and stop call on AudioPlayerHelper.
     */
    protected boolean mIsExecuteOtherCallback = false;

    protected LayoutInflater mInflater;
    protected Context mContext;

    public QAAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAudioHelper = AudioPlayerHelper.getInstance();

        setCompoundDrawablePadding(20);
        // Applies left-side styling until initAudioButton sets the post's real side.
        setLeftSide(mIsLeftSide);

        setOnClickListener(this);
    }

    public void initAudioButton(ProblemPost post, @NonNull EventBus eventBus, boolean isExecuteOtherCallback) {
        mIsExecuteOtherCallback = isExecuteOtherCallback;
        mEventBus = eventBus;
        mProblemPost = post;
        setLeftSide(mProblemPost.mIsLeftMessage);
        setAudioUrl(mAudioHelper.getAudioFileName(mProblemPost.mediaURI));

        //set audio duration
        updateButtonLayout();

        this.setOnLongClickListener(new BubbleLongClickListener(this));
        // A view bound to the post that is still playing restarts its animation, because
        // setLeftSide just stopped it.
        if (isCurrentButton())
            startRecordAnimation();
    }

    public void setAudioUrl(String audioUrl) {
        mAudioLocalPath = audioUrl;
    }

    public void setLeftSide(boolean isLeft) {
        mIsLeftSide = isLeft;
        if (isLeft) {
            setTextColor(getResources().getColor(R.color.buble_user_text_color));
            setBackgroundResource(R.drawable.icon_left_content_bubble);
            setPadding(getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_top),
                    getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_top),
                    getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_top));
            setGravity(Gravity.RIGHT);
        }
        else {
            setTextColor(getContext().getResources().getColor(R.color.buble_doc_text_color));
            setBackgroundResource(R.drawable.icon_right_content_bubble);
            setPadding(getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_top),
                    getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_top),
                    getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.qa_audio_button_padding_top));
            setGravity(Gravity.LEFT);
        }
        //stop playing animation
        stopRecordAnimation();
    }

    /**
     * Tries the media URI as a file path first, then the helper's derived file name, and returns
     * -1 when neither file exists. Only a file found by the derived name is deleted, and only when
     * its length comes back negative.
     */
    private int getAudioSeconds(ProblemPost post) {
        String localAudioPath = "";
        int audioLength;
        boolean shouldRemove = false;
        File localFile = new File(post.getMediaURI());
        if (localFile.exists()) {
            localAudioPath = localFile.getAbsolutePath();
        }
        else {
            shouldRemove = true;
            localAudioPath = mAudioHelper.getAudioFileName(post.getMediaURI());
            localFile = new File(localAudioPath);
            if (!localFile.exists()) {
                return -1;
            }
        }
        audioLength = this.mAudioHelper.getAudioSeconds(localAudioPath);
        // The helper's player is released right after reading the length, before any deletion.
        this.mAudioHelper.releaseMediaPlayer();

        //alright, remove them from disk.
        if (shouldRemove && audioLength < 0) {
            localFile.delete();
        }

        return audioLength;
    }

    public void updateButtonLayout() {
        int audioLength;
        // For status 65 the stored seconds are reused and only recomputed when not positive; other
        // statuses always recompute, and a positive length whose media URI file is absent moves
        // the post to status 65.
        if (mProblemPost.getStatus() == 65) {
            audioLength = mProblemPost.getAudioSeconds();
            if (audioLength <= 0) {
                audioLength = getAudioSeconds(mProblemPost);
                mProblemPost.setAudioSeconds(audioLength);
            }
        }
        else {
            audioLength = getAudioSeconds(mProblemPost);
            if (audioLength > 0) {
                mProblemPost.setAudioSeconds(audioLength);
                if (!new File(mProblemPost.getMediaURI()).exists()) {
                    mProblemPost.setStatus(65);
                }
            }
        }

        // Example: text measuring 120 px and a 10-second clip, with 1 dp at 2 px, gives a width of
        // 120 + 10 * 2 = 140 px.
        if (audioLength > 0) {
            setText(String.format("%d''", audioLength));

            // Zero specs are UNSPECIFIED, so this yields the width the text needs before the
            // length-based extra is added.
            measure(0, 0);
            ViewGroup.LayoutParams params = getLayoutParams();
            int length = getMeasuredWidth();
            length += audioLength * AppUtils.dpToPx(mContext, 1.0f);
            params.width = length;
            setLayoutParams(params);
        }
    }

    /**
     * Needs the bus from initAudioButton; the posted event carries this post so its listener can
     * redraw the row.
     */
    final void refreshAudioView() {
        mEventBus.post(new AdapterRefreshEvent(mProblemPost));
    }

    @Override
    public void onClick(View button) {
        if (AudioPlayerHelper.getInstance() == null) {
            throw new NullPointerException();
        }
        // Tapping the playing button stops it; tapping any other starts this clip.
        boolean isCurrentButton = isCurrentButton();
        if (isCurrentButton) {
            AudioPlayerHelper.getInstance().stopPlayer(mContext, mIsExecuteOtherCallback);
            this.stopRecordAnimation();
        }
        else {
            this.downloadAudioAndPlay();
        }
    }

    /**
     * Compares the post's absolute media path when status is not 65 and the URI is non-empty,
     * otherwise the derived local name; true only while the shared player runs with exactly that
     * path.
     */
    public boolean isCurrentButton() {
        boolean ret = false;

        String currentUrl = this.mAudioLocalPath;
        String audioPath = "";
        if (mProblemPost != null && mProblemPost.getStatus() != 65
                && !TextUtils.isEmpty(mProblemPost.getMediaURI())) {
            File file = new File(mProblemPost.getMediaURI());

            audioPath = file.getAbsolutePath();
        }
        else {
            audioPath = currentUrl;
        }

        boolean playerRunning = AudioPlayerHelper.getInstance().isPlaying();
        ret = playerRunning && AudioPlayerHelper.getInstance().getAudioPath().equals(audioPath);
        return ret;
    }

    private void downloadAudioAndPlay() {
        // A post with no media URI has nothing to play, so the tap does nothing.
        if (TextUtils.isEmpty(mProblemPost.getMediaURI())) {
            return;
        }
        File newFile = new File(mProblemPost.getMediaURI());
        // A zero-length file counts as missing, so an empty file is never played.
        if (newFile.exists() && newFile.length() > 0) {
            this.startPlay(newFile.getAbsolutePath());
        }
        else {
            String audioFile = mAudioHelper.getAudioFileName(mProblemPost.getMediaURI());
            newFile = new File(audioFile);
            if (newFile.exists() && newFile.length() > 0) {
                this.startPlay(newFile.getAbsolutePath());
            }
            else {
                // Status 49 is set and the row refreshed before the download starts;
                // AudioDownloadListener receives the outcome.
                mProblemPost.status = 49;
                refreshAudioView();
                this.downloadAudio(mAudioLocalPath, new AudioDownloadListener(this));
            }
        }
    }

    private void downloadAudio(String url, OperationListener listener) {
        // The remote address comes from HostConfig using the media URI, while the second argument
        // is the local name passed in.
        NetworkService.sharedInstance(getContext()).loadAudio(
                HostConfig.getMediaImageUrl(mProblemPost.getMediaURI()), url, listener);
    }

    final void startPlay(String audioPath) {
        // The animation starts before playback is requested.
        this.startRecordAnimation();
        // Created once and reused, so the same listener can later be given to abandonAudioFocus.
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioFocusListener(this);
        }
        AudioUtils.requestAudioFocus(getContext(), mAudioFocusChangeListener);
        AudioPlayerHelper.getInstance().playAudio(
                mContext, audioPath, new AudioPlaybackListener(this), mIsExecuteOtherCallback);
    }

    private void startRecordAnimation() {
        if (mIsLeftSide) {
            this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_anim_left, 0, 0, 0); //设置播放动画
            // Slot 0 is the left drawable and slot 2 the right, matching the resource set just
            // above; the cast requires those resources to be animation drawables.
            anim = (AnimationDrawable) (this.getCompoundDrawables()[0]);
        }
        else {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_anim_right, 0); //设置播放动画
            anim = (AnimationDrawable) (this.getCompoundDrawables()[2]);
        }
        anim.start();
    }

    /**
     * Puts back the static icon for the current side, then stops the last animation; with nothing
     * started, anim is null and only the icon changes.
     */
    final void stopRecordAnimation() {
        if (mIsLeftSide) {
            this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_left_3, 0, 0, 0);
        }
        else {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_right_3, 0);
        }
        if(anim != null) {
            anim.stop();
        }
    }

    /**
     * A detached view stops the shared player when it plays this button's audio, and gives up
     * audio focus, so audio does not go on with no visible button.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read before the animation and focus are touched, so the stop decision reflects the
        // player at detach time.
        boolean isCurrentButton = isCurrentButton();
        stopRecordAnimation();
        // Null when this button never started playback, so there is no focus to give up.
        if (mAudioFocusChangeListener != null) {
            AudioUtils.abandonAudioFocus(getContext(), mAudioFocusChangeListener);
        }
        if (isCurrentButton) {
            AudioPlayerHelper.getInstance().stopPlayer(mContext, mIsExecuteOtherCallback);
        }
    }
}
