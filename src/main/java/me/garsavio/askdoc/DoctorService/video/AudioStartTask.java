package me.garsavio.askdoc.DoctorService.video;

import android.os.AsyncTask;

import com.justalk.cloud.zmf.ZmfAudio;

/**
 * Opens the call's audio input and output off the main thread; the live activity stops both again
 * when it releases the call.
 */
final class AudioStartTask extends AsyncTask<Void, Void, Void> {
    final VideoServiceLiveActivity activity;

    AudioStartTask(VideoServiceLiveActivity activity) {
        this.activity = activity;
    }

    /**
     * This runs on the AsyncTask worker thread, so starting the devices does not block the screen.
     * Nothing is handed back.
     */
    @Override
    protected final Void doInBackground(Void... params) {
        // Null ids pick the default microphone and speaker; 16 kHz mono suits a voice call.
        ZmfAudio.outputStart(null, 16000, 1);
        ZmfAudio.inputStart(null, 16000, 1);
        return null;
    }
}
