/*
 * Completion handler for uploading one audio message's file: a good upload stores the remote URL
 * and sends the message through the fragment, a bad one marks it failed.
 */
package me.garsavio.live;

import java.io.IOException;
import java.util.Collection;

import me.garsavio.live.model.LiveMessage;
import me.garsavio.model.network.UploadHelper;

final class AudioUploadCallback implements UploadHelper.UploadCallback {

    final LiveMessage.AudioMessage audioMessage;
    final LiveFragment liveFragment;

    AudioUploadCallback(LiveFragment liveFragment, LiveMessage.AudioMessage audioMessage) {
        this.liveFragment = liveFragment;
        this.audioMessage = audioMessage;
    }

    @Override
    public final void onUploadReturn(Collection<UploadHelper.UploadParams> uploadParamses, Exception exception) {
        // An exception, or any count other than exactly one upload result (for example 0 or 2),
        // counts as a failure.
        if ((exception != null) || (uploadParamses.size() != 1)) {
            this.audioMessage.status = LiveMessage.SendStatus.failed;
            // The adapter is refreshed so the row shows the failed status.
            this.liveFragment.getAdapter().notifyDataSetChanged();
            // An IOException gets the longer message, which also mentions the SD card.
            String reason = exception instanceof IOException ? "上传失败，可能是您的SD卡存在问题" : "上传失败";
            this.liveFragment.showToast(reason);
        } else {
            this.audioMessage.remoteUrl = uploadParamses.iterator().next().uploadedUrl;
            this.liveFragment.sendMessage(this.audioMessage);
        }
    }
}
