/*
 * Finishes an audio download started for one talk item. A success counts only if the file at path
 * exists and is non-empty, and AudioLoader gives the URL a positive length. In that case the item
 * is set to status 2, refreshed and played. Anything else goes through the failure path, which
 * sets status 3 and shows a toast.
 */
package me.garsavio.assistant.adapter;

import java.io.File;

import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.topic.model.topic.TalkDetail;
import me.garsavio.assistant.util.AudioLoader;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class AudioDownloadCallback implements NetworkOperation.OperationListener {
    final TalkListAdapter adapter;
    final String path;
    final String url;
    final TalkDetail detail;

    AudioDownloadCallback(TalkListAdapter listAdapter, String filePath, String audioUrl, TalkDetail talkDetail) {
        this.adapter = listAdapter;
        this.path = filePath;
        this.url = audioUrl;
        this.detail = talkDetail;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        File audioFile = new File(this.path);
        if(audioFile.exists() && audioFile.length() > 0L && AudioLoader.getAudioSecondsWithUrl(this.url) > 0) {
            this.detail.getmContentDetail().setmAudioStatus(2);
            this.detail.getmContentDetail().setmAudioSeconds(AudioLoader.getAudioSecondsWithUrl(this.url));
            this.adapter.notifyDataSetChanged();
            this.adapter.toPlayAudio(this.path, this.detail);
        } else {
            // Reuses the failure handling with a null exception, so a download that left no usable
            // file looks the same as a network error.
            this.operationExecutedFailed(operation, (Exception)null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Status 3 lets AudioClickListener take its download branch again on the next tap.
        this.detail.getmContentDetail().setmAudioStatus(3);
        this.adapter.notifyDataSetChanged();
        ToastHelper.getInstance(this.adapter.mContext).showToast(AppResources.StringResources.download_audio_fail);
    }
}
