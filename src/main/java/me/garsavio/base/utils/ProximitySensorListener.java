/*
 * Sensor handler registered by AudioPlayerHelper.registerAudioProximitySensor while audio plays.
 * When no headset is connected, each event switches between earpiece and speaker output. A near
 * reading turns the speakerphone off and a far one turns it on, but only when the state actually
 * changes, and each switch comes with a helper toast. It relies on the helper's mAudioManager,
 * which onPlayAudio sets before registering this listener.
 */
package me.garsavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

import me.garsavio.base.AppResources.StringRes;
import me.garsavio.cyutil.os.AudioUtils;

final class ProximitySensorListener implements SensorEventListener {
    final Context context;
    final AudioPlayerHelper audioHelper;
    final float maxRange;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    ProximitySensorListener(AudioPlayerHelper audioPlayerHelper, float maxRange, Context context) {
        this.audioHelper = audioPlayerHelper;
        this.maxRange = maxRange;
        this.context = context;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        ArrayList readings = new ArrayList();
        for (float value : sensorEvent.values) {
            readings.add(Float.valueOf(value));
        }
        // While any headset is connected, readings are ignored and the output route is left alone.
        if (!this.audioHelper.isHeadsetOn()) {
            Object far;
            // Only the first value is used; maxRange is the sensor's maximum range, read when this
            // listener was created.
            float distance = sensorEvent.values[0];
            boolean isSpeakerphoneOn = this.audioHelper.mAudioManager.isSpeakerphoneOn();
            // A reading below the sensor's maximum range counts as near (far null); at or above
            // the maximum counts as far.
            if (Float.compare(distance, this.maxRange) < 0) {
                far = null;
            } else {
                far = 1;
            }
            // Near with the speaker on switches to the earpiece; far with the speaker off switches
            // back. The toast always shows, but setUseSpeakerphone is called only when context is
            // an Activity.
            if (far == null) {
                if (isSpeakerphoneOn) {
                    this.audioHelper.showToastAboutAudio(this.context, StringRes.play_audio_head_phone);
                    if (this.context instanceof Activity) {
                        AudioUtils.setUseSpeakerphone((Activity) this.context, false);
                    }
                }
            } else if (!isSpeakerphoneOn) {
                this.audioHelper.showToastAboutAudio(this.context, StringRes.play_audio_speaker_phone);
                if (this.context instanceof Activity) {
                    AudioUtils.setUseSpeakerphone((Activity) this.context, true);
                }
            }
        }
    }
}
