/*
 * Delayed step posted by AudioClickListener that passes the item's content string and the item
 * itself to the adapter's downloadAudioFile.
 */
package me.garsavio.assistant.adapter;

final class AudioDownloadRunnable implements Runnable {
    final AudioClickListener parent;

    AudioDownloadRunnable(AudioClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        String content = this.parent.detail.getmContentDetail().getmContent();
        this.parent.adapter.downloadAudioFile(content, this.parent.detail);
    }
}
