/*
 * Network callback for a call refer: on success it broadcasts action_video_refer and opens a video
 * screen for the referred call.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.justalk.cloud.lemon.MtcCall;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class VideoReferCallback implements OperationListener {
    final Context context;
    final boolean isVideo;
    final int callId;

    VideoReferCallback(boolean video, Context context, int callId) {
        this.isVideo = video;
        this.context = context;
        this.callId = callId;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        VideoLiveInfo info;
        // result data must be a VideoLiveInfo.
        info = (VideoLiveInfo) result.getData();
        new StringBuilder("isVideo:").append(this.isVideo);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("action_video_refer"));
        // The string isDirect equal to "true" opens VideoServiceLiveActivity; any other value,
        // including null, opens VideoServiceAcceptActivity.
        Intent intent = new Intent(this.context, "true".equals(info.isDirect) ? VideoServiceLiveActivity.class : VideoServiceAcceptActivity.class);
        // NEW_TASK is set because the context may not be an activity; CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance of the target screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_video", this.isVideo);
        intent.putExtra("extra_call_id", this.callId);
        // The peer name is looked up from the call id at the time of success.
        intent.putExtra("extra_number", MtcCall.Mtc_CallGetPeerName(this.callId));
        intent.putExtra("extra_is_call_referin", true);
        intent.putExtra("mtc_user_data", info);
        this.context.startActivity(intent);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }
}
