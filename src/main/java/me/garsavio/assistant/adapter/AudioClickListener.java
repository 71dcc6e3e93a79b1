/*
 * Handles a tap on a voice message according to its content detail's audio status. Status 2 plays
 * the cached file. Status 0 or 3 reuses a file already on disk, or else marks the item as 1 and
 * schedules a download a second later. Any other status, such as 1 while a download is pending,
 * makes the tap do nothing.
 */
package me.garsavio.assistant.adapter;

import android.view.View;

import java.io.File;

import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.assistant.util.AudioLoader;

final class AudioClickListener implements View.OnClickListener {
    final TalkListAdapter adapter;
    final TalkDetail detail;

    AudioClickListener(TalkListAdapter listAdapter, TalkDetail talkDetail) {
        this.adapter = listAdapter;
        this.detail = talkDetail;
    }

    @Override
    public final void onClick(View view) {
        if(this.detail.getmContentDetail().getmAudioStatus() != 0 && this.detail.getmContentDetail().getmAudioStatus() != 3) {
            if(this.detail.getmContentDetail().getmAudioStatus() == 2) {
                String audioFileName = AudioLoader.getAudioFileName(this.detail.getmContentDetail().getmContent());
                this.adapter.toPlayAudio(audioFileName, this.detail);
            }
        } else {
            String audioFileName = AudioLoader.getAudioFileName(this.detail.getmContentDetail().getmContent());
            // The file alone is not enough: AudioLoader must also report a positive length for the
            // URL, otherwise the download branch runs.
            if((new File(audioFileName)).exists() && AudioLoader.getAudioSecondsWithUrl(this.detail.getmContentDetail().getmContent()) > 0) {
                this.detail.getmContentDetail().setmAudioStatus(2);
                this.detail.getmContentDetail().setmAudioSeconds(AudioLoader.getAudioSecondsWithUrl(this.detail.getmContentDetail().getmContent()));
                this.adapter.notifyDataSetChanged();
                this.adapter.toPlayAudio(audioFileName, this.detail);
            } else {
                this.detail.getmContentDetail().setmAudioStatus(1);
                this.adapter.notifyDataSetChanged();
                // The adapter is refreshed first so the item shows status 1 before
                // AudioDownloadRunnable starts the download 1000 ms later on mHandler.
                this.adapter.mHandler.postDelayed(new AudioDownloadRunnable(this), 1000L);
            }
        }
    }
}
