/*
 * Headless fragment that plays one audio Uri at a time and shows the playing state on a Checkable
 * view with an AnimationDrawable background. setup adds the fragment once per activity under its
 * class name as tag, and the static play and stop calls find it by that tag and do nothing when it
 * is absent. play toggles: the same Checkable stops playback, any other one stops the old
 * animation and starts a new track. Playing and stopping share mPlayer and mCurAnimTag, and onStop
 * ends playback when the host stops.
 */
package me.garsavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Checkable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

import me.garsavio.cyutil.os.AudioUtils;

/**
 * 播放音频管理器，支持播放状态动画展示
 *       设置 setup 设置播放的fragment
 *       play 开启播放, 播放之前会自动停止所有的播放
 *       stop 停止播放，使动画恢复为停止状态
 */
@NBSInstrumented
public class AudioPlayManager extends Fragment {
    /**
     * Checkable tied to the current playback, compared by identity in play; null when nothing is
     * playing or after stopAnim.
     */
    private Checkable mCurAnimTag;
    /**
     * Created lazily by initAudio, reused via reset between tracks, and released and set to null
     * by stopAudio.
     */
    private MediaPlayer mPlayer;

    public static AudioPlayManager setup(FragmentActivity activity) {
        final String TAG = AudioPlayManager.class.getName();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The class name as tag keeps at most one manager per activity, so repeated setup calls
        // return the same fragment.
        AudioPlayManager manager = (AudioPlayManager) fm.findFragmentByTag(TAG);
        if (manager == null) {
            manager = new AudioPlayManager();
            // commit() runs asynchronously, so findFragmentByTag sees this fragment only after the
            // transaction has executed.
            fm.beginTransaction().add(manager, TAG).commit();
        }
        return manager;
    }

    /**
     * As setup(activity), and routes the sound to the speakerphone (true) or the earpiece (false);
     * the volume keys then control that stream.
     */
    public static AudioPlayManager setup(FragmentActivity activity, boolean useSpeakerphone) {
        // The routing change is made before the fragment lookup, so it applies even when the
        // manager already exists.
        AudioUtils.setUseSpeakerphone(activity, useSpeakerphone);
        return setup(activity);
    }

    /**
     * Volume of the stream the activity's volume keys control (music when it names none).
     */
    public static int getCurrentVoice(Activity activity) {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(voiceStream(activity));
    }

    /**
     * Sets that stream's volume without showing the system volume panel.
     */
    public static void setVoice(Activity activity, int volume) {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(voiceStream(activity), volume, 0);
    }

    private static int voiceStream(Activity activity) {
        int stream = activity.getVolumeControlStream();
        // An activity that never set a volume stream reports USE_DEFAULT_STREAM_TYPE, which is not
        // a real stream, so music is used.
        return stream == AudioManager.USE_DEFAULT_STREAM_TYPE ? AudioManager.STREAM_MUSIC : stream;
    }

    /**
     * 若传入的 checkedToAnim 与当前播放关联的相同, 此函数将会停止当前的播放而不是开始播放指定的 url
     *
     * @param checkedToAnim 关联的动画
     */
    public static void play(FragmentActivity activity, Uri url, Checkable checkedToAnim, MediaPlayer.OnCompletionListener listener) {
        final String TAG = AudioPlayManager.class.getName();
        AudioPlayManager manager = (AudioPlayManager) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (manager != null) {
            // Identity check: tapping the item that is already playing stops it. If nothing plays
            // and checkedToAnim is null, this branch is also taken and only stops.
            if (manager.mCurAnimTag == checkedToAnim) {
                manager.stopAudio();
            } else {
                // Only the old animation is reset here; the player itself is reused and reset
                // inside initAudio.
                manager.stopAnim();
                manager.playAudio(activity.getApplicationContext(), url, checkedToAnim, listener);
            }
        }
    }

    /**
     * 强制停止播放
     */
    public static void stop(FragmentActivity activity) {
        final String TAG = AudioPlayManager.class.getName();
        AudioPlayManager manager = (AudioPlayManager) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (manager != null) {
            manager.stopAudio();
        }
    }

    /**
     * On any caught failure the player is released and the animation reset, so no half-prepared
     * player survives. The animation starts only after start() succeeds.
     */
    private void playAudio(Context context, Uri url, Checkable checkedToAnim, MediaPlayer.OnCompletionListener listener) {
        try {
            initAudio(listener);
            mPlayer.setDataSource(context.getApplicationContext(), url);
            // Synchronous prepare, so a slow or remote Uri blocks the calling thread until it is
            // ready or throws IOException.
            mPlayer.prepare();
            mPlayer.start();
            startAnim(checkedToAnim);
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopAudio();
    }

    private void initAudio(MediaPlayer.OnCompletionListener l) {
        if (mPlayer != null) {
            // Returns an existing player to the idle state so setDataSource can be called again.
            mPlayer.reset();
        } else {
            mPlayer = new MediaPlayer();
            // Set only when a player is created; a reset player keeps this listener.
            mPlayer.setOnErrorListener(new AudioPlayErrorListener(this));
        }
        // Replaced on every play, so the completion callback always wraps the listener of the
        // latest call.
        mPlayer.setOnCompletionListener(new AudioPlayCompletionListener(this, l));
    }

    /**
     * Public and also used as the failure path of playAudio. If reset or release throws, the
     * exception is swallowed and mPlayer stays non-null.
     */
    public void stopAudio() {
        stopAnim();
        if (mPlayer != null) {
            try {
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void startAnim(Checkable tag) {
        mCurAnimTag = tag;
        // The view for this Checkable is found by using the Checkable itself as the view tag, so
        // callers must set that view's tag to the same object.
        mCurAnimTag.setChecked(true);
        AnimationDrawable background = getAnimByTag(mCurAnimTag);
        if (background != null)
            background.start();
    }

    private void stopAnim() {
        if (mCurAnimTag != null) {
            AnimationDrawable background = getAnimByTag(mCurAnimTag);
            if (background != null) {
                background.stop();
                // Returns the animation to frame 0 so the view shows its idle frame after
                // stopping.
                background.selectDrawable(0);
            }
            mCurAnimTag.setChecked(false);
            mCurAnimTag = null;
        }

    }

    private AnimationDrawable getAnimByTag(Checkable animTag) {
        View view = getActivity().getWindow().getDecorView().findViewWithTag(animTag);
        if (view != null) {
            // The view's background must be an AnimationDrawable for the cast to succeed.
            return (AnimationDrawable) view.getBackground();
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops sound and animation whenever the host activity stops.
        stopAudio();
    }
}
