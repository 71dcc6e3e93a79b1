/*
 * Upload listener for one image message: success records the remote URL and sends the message
 * through LiveFragment, failure marks it failed and reports why via a toast event.
 */
package me.garsavio.live;

import me.garsavio.common.util.ImageUploader;
import me.garsavio.common.util.UploadResult;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkUtils;

final class ImageUploadCallback implements ImageUploader.UploadListener {

    final LiveFragment liveFragment;
    final LiveMessage.ImageMessage imageMessage;

    ImageUploadCallback(LiveFragment liveFragment, LiveMessage.ImageMessage imageMessage) {
        this.liveFragment = liveFragment;
        this.imageMessage = imageMessage;
    }

    @Override
    public final void onUploadOneFail(UploadResult result) {
        // The current network state picks the message: no network gives network_not_available,
        // otherwise the generic upload_fail.
        if (!NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            // The toast goes through the fragment's event bus rather than being shown directly.
            this.liveFragment.mEventBus.post(new LiveEvents.ToastEvent(liveFragment.getString(AppResources.StringIds.network_not_available)));
        } else {
            this.liveFragment.mEventBus.post(new LiveEvents.ToastEvent(liveFragment.getString(AppResources.StringIds.upload_fail)));
        }

        this.imageMessage.status = LiveMessage.SendStatus.failed;
        // The adapter is refreshed so the row shows the failed status.
        this.liveFragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onUploadOneSuccess(UploadResult result) {
        // The uploader's result string becomes the message's remote URL before the message is
        // sent.
        this.imageMessage.remoteUrl = result.result;
        this.liveFragment.sendMessage(imageMessage);
    }
}
