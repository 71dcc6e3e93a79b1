/*
 * Process-wide singleton that plays one audio file at a time through a shared MediaPlayer and can
 * manage the output route while playing. playAudio resets or creates the player, prepares it
 * asynchronously and leaves starting it to AudioPreparedListener. With showPlayInfo set,
 * onPlayAudio then shows a route toast and registers a sensor listener and a headset receiver.
 * stopPlayer with showPlayInfo undoes both and turns the speakerphone back on. Each playback has
 * one FinishCallback, cleared once it runs. The listener classes read and write the
 * package-private fields mediaPlayer, mAudioManager and mPreviousWiredHeadsetOn.
 */
package me.garsavio.base.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import me.garsavio.base.AppResources.StringRes;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.AudioUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.HostConfig;

public final class AudioPlayerHelper {
    /**
     * Created lazily in getInstance; because that method is synchronized, two threads cannot each
     * build an instance.
     */
    private static AudioPlayerHelper audioHelper;
    private String audioPath;
    private FinishCallback finishCallback;

    /**
     * Null after stopPlayer or releaseMediaPlayer; getMediaPlayer builds a new one on the next
     * playAudio.
     */
    MediaPlayer mediaPlayer;
    private BroadcastReceiver mHeadsetPlugReceiver;
    /**
     * Last known wired headset state. registerAudioReceiver sets it and HeadsetPlugReceiver
     * updates it, so repeated plug events are ignored.
     */
    boolean mPreviousWiredHeadsetOn;
    private SensorEventListener mSensorListener;
    private SensorManager mSensorManager = null;
    AudioManager mAudioManager = null;
    /**
     * Toast offset from the top in pixels; a value of zero or less means it has not been computed
     * yet.
     */
    public int mYOffsetAudioToast;

    public static synchronized AudioPlayerHelper getInstance() {
        if (audioHelper == null) {
            audioHelper = new AudioPlayerHelper();
        }
        return audioHelper;
    }

    private AudioPlayerHelper() {
        // This player is built directly; getMediaPlayer sets the error listener and stream type
        // only on players it creates itself.
        mediaPlayer = new MediaPlayer();
    }

    public interface FinishCallback {
        void onFinish();
    }

    public final String getAudioPath() {
        return this.audioPath;
    }

    /**
     * Releases the player and sets it to null, so the next playAudio builds a new one. When
     * showPlayInfo is true it also unregisters the sensor and receiver and turns the speakerphone
     * back on. The finish callback fires at most once.
     */
    public final void stopPlayer(Context context, boolean showPlayInfo) {
        // With no player, nothing happens, and the finish callback does not run either.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            if (showPlayInfo) {
                onCloseAudio(context);
            }
            // The callback runs after release, so at that point mediaPlayer is already null.
            tryRunFinishCallback();
        }
    }

    public final boolean isPlaying() {
        // A paused or still-preparing player counts as not playing.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Replaces any current playback. Preparation is asynchronous and AudioPreparedListener starts
     * the player. An IOException from setDataSource is printed and runs the finish callback, and
     * the completion listener is still attached.
     */
    public final synchronized void playAudio(Context context, String path, FinishCallback finishCallback, boolean showPlayInfo) {
        // A player that is not playing is not stopped here; getMediaPlayer resets it, and its
        // finish callback is replaced without running.
        if (isPlaying()) {
            stopPlayer(context, showPlayInfo);
        }
        // Reuses the existing player after a reset, or builds a new one if stopPlayer has just
        // released it.
        mediaPlayer = getMediaPlayer();
        audioPath = path;
        this.finishCallback = finishCallback;
        try {
            // The prepared listener is set before prepareAsync, because preparation may finish any
            // time after that call.
            AudioPlayerHelper.this.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this, showPlayInfo, context));
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            tryRunFinishCallback();
        }
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
    }

    /**
     * Clearing the field after the call makes later calls do nothing until playAudio sets a new
     * callback.
     */
    public final void tryRunFinishCallback() {
        if (finishCallback != null) {
            finishCallback.onFinish();
            finishCallback = null;
        }
    }

    /**
     * Maps a URL to an absolute path in the temp audio directory, using the file name HostConfig
     * derives from the URL.
     */
    public final String getAudioFileName(String url) {
        String localMediaFileName = HostConfig.getLocalMediaFileName(url);
        return new File(StorageUtils.getTempAudioPath(), localMediaFileName).getAbsolutePath();
    }

    /**
     * Prepares the file synchronously on the shared player and returns the duration converted by
     * AppUtils, or -1 if opening or preparing fails. Through getMediaPlayer it also resets any
     * current playback.
     */
    public final int getAudioSeconds(String str) {
        MediaPlayer player = AudioPlayerHelper.this.getMediaPlayer();
        int i = -1;
        try {
            player.setDataSource(new FileInputStream(str).getFD());
            player.prepare();
            i = AppUtils.getRecordAudioTime(player.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Synchronized on the same monitor as playAudio and releaseMediaPlayer, so their work on the
     * player does not interleave.
     */
    private synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer != null) {
            // reset puts an existing player back into the idle state, so setDataSource can be
            // called again.
            this.mediaPlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new AudioErrorListener(this));
            mediaPlayer.setAudioStreamType(3);
        }
        return this.mediaPlayer;
    }

    /**
     * Unlike stopPlayer, it does not stop the player, unregister listeners or run the finish
     * callback.
     */
    public final synchronized void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Turns the speakerphone back on only when given an Activity, since setUseSpeakerphone takes
     * one.
     */
    private void onCloseAudio(Context context) {
        unregitsterAboutAudio(context);
        if (context instanceof Activity) {
            AudioUtils.setUseSpeakerphone((Activity) context, true);
        }
    }

    /**
     * Either listener may be missing. Unregistering a receiver that is not registered throws; that
     * is caught and printed.
     */
    public final void unregitsterAboutAudio(Context context) {
        if (!(this.mSensorManager == null || this.mSensorListener == null)) {
            this.mSensorManager.unregisterListener(this.mSensorListener);
        }
        if (this.mHeadsetPlugReceiver != null) {
            try {
                context.unregisterReceiver(this.mHeadsetPlugReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by AudioPreparedListener after start. It fetches the system services on first use,
     * and isHeadsetOn and the sensor listener rely on them.
     */
    final void onPlayAudio(Context context) {
        if (this.mSensorManager == null) {
            this.mSensorManager = (SensorManager) context.getSystemService("sensor");
        }
        if (this.mAudioManager == null) {
            this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Picks the toast: any wired or Bluetooth headset gives the earphone message; otherwise
        // speakerphone on gives the speaker message, and speakerphone off gives the headphone
        // message.
        showToastAboutAudio(context, isHeadsetOn() ? StringRes.play_audio_ear_phone : this.mAudioManager.isSpeakerphoneOn() ? StringRes.play_audio_speaker_phone : StringRes.play_audio_head_phone);
        registerAudioProximitySensor(context);
        registerAudioReceiver(context);
    }

    private void registerAudioReceiver(Context context) {
        // Records the wired state at registration, so HeadsetPlugReceiver ignores a first plug
        // broadcast that only repeats it.
        this.mPreviousWiredHeadsetOn = this.mAudioManager.isWiredHeadsetOn();
        if (this.mHeadsetPlugReceiver == null) {
            this.mHeadsetPlugReceiver = new HeadsetPlugReceiver(this);
        }
        try {
            // Unregisters first so that repeated playback never registers the receiver twice; on
            // the first call this throws and is caught.
            context.unregisterReceiver(this.mHeadsetPlugReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        context.registerReceiver(this.mHeadsetPlugReceiver, intentFilter);
    }

    private void registerAudioProximitySensor(Context context) {
        // On a device without this sensor, no sensor listener is registered.
        Sensor defaultSensor = this.mSensorManager.getDefaultSensor(8);
        if (defaultSensor != null) {
            if (this.mSensorListener == null) {
                // The listener is created once, with the max range and context of the first call,
                // and then reused on every later playback.
                float maximumRange = defaultSensor.getMaximumRange();
                this.mSensorListener = new ProximitySensorListener(this, maximumRange, context);
            }
            // Unregistering before registering keeps the listener from being registered twice.
            this.mSensorManager.unregisterListener(this.mSensorListener);
            this.mSensorManager.registerListener(this.mSensorListener, this.mSensorManager.getDefaultSensor(8), 2);
        }
    }

    /**
     * mAudioManager must already be set by onPlayAudio.
     */
    final boolean isHeadsetOn() {
        // A null adapter, meaning no Bluetooth, counts as no Bluetooth headset.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothHeadsetOn = defaultAdapter != null && defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        return this.mAudioManager.isWiredHeadsetOn() || bluetoothHeadsetOn;
    }

    final void showToastAboutAudio(Context context, int messageRes) {
        // Computed lazily as 100 dp in pixels, because converting dp needs a Context.
        if (this.mYOffsetAudioToast <= 0) {
            this.mYOffsetAudioToast = AppUtils.dpToPx(context, 100.0f);
        }
        ToastHelper.getInstance(context).showToast(context.getString(messageRes), Toast.LENGTH_SHORT, Gravity.TOP, 0, this.mYOffsetAudioToast);
    }
}
