/*
 * Registered by AudioPlayerHelper during playback; shows a toast when the audio route changes.
 * Wired plug events are compared with the helper's mPreviousWiredHeadsetOn, so repeated states are
 * ignored. Bluetooth headset changes are compared with the previous state carried in the intent.
 */
package me.garsavio.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.base.AppResources.StringRes;

final class HeadsetPlugReceiver extends BroadcastReceiver {
	final AudioPlayerHelper audioHelper;

	HeadsetPlugReceiver(AudioPlayerHelper audioPlayerHelper) {
		this.audioHelper = audioPlayerHelper;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		boolean isHeadSetOn;
		if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
			// A missing state extra gives -1, which counts as unplugged.
			isHeadSetOn = intent.getIntExtra("state", -1) == 1;
			if (audioHelper.mPreviousWiredHeadsetOn != isHeadSetOn) {
				audioHelper.mPreviousWiredHeadsetOn = isHeadSetOn;
				if (isHeadSetOn) {
					audioHelper.showToastAboutAudio(context, StringRes.play_audio_ear_phone);
				} else if(!audioHelper.isHeadsetOn()){
					// After a wired unplug, the speaker toast shows only if no Bluetooth headset
					// is still connected.
					audioHelper.showToastAboutAudio(context, StringRes.play_audio_speaker_phone);
				}
			}
		} else if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"
				.equals(intent.getAction())) {
			int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
			int previousState = intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
			new StringBuilder("BluetoothHeadset state: ").append(state).append(" , previousState: ").append(previousState);
			if (state != previousState) {
				// State 0 shows the speaker toast unless a headset is still on, state 2 shows the
				// earphone toast, and other states show nothing.
				if (state == 0 && !audioHelper.isHeadsetOn()) {
					audioHelper.showToastAboutAudio(context, StringRes.play_audio_speaker_phone);
				} else if (2 == state) {
					audioHelper.showToastAboutAudio(context, StringRes.play_audio_ear_phone);
				}
			}
		}
	}
}
