/*
 * Handles the reply to a request to close the live room. A successful CommonResult finishes the
 * hosting activity and hands LiveDetailActivity, the room id, the lecture id and is_video_live
 * true to NV.o. Otherwise it shows the server's error message or a generic close-failed string.
 */
package me.garsavio.live;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class CloseLiveCallback implements NetworkOperation.OperationListener {

    final LiveVideoFragment fragment;

    CloseLiveCallback(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult result) {
        Activity activity = fragment.getActivity();
        // Returns early when the fragment is detached or its activity is finishing, so nothing is
        // shown on or navigated from a dead screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A missing result or missing payload counts as a failed close, which shows the generic
        // message.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(networkOperation, null);
            return;
        }

        // The payload is cast without a check, so it must be a CommonResult.
        CommonResult commonResult = (CommonResult) result.getData();
        if (commonResult.success) {
            activity.finish();

            // The activity is finished before this call, and the ids are read from the fragment's
            // mRoomInfo.
            NV.o(activity,
                    LiveDetailActivity.class,
                    "ARG_LIVE_ROOM_ID", fragment.mRoomInfo.mId,
                    "ARG_LIVE_LECTURE_ID", fragment.mRoomInfo.lectureId,
                    "is_video_live", true);
        } else if (!TextUtils.isEmpty(commonResult.errorMsg)) {
            fragment.showToast(commonResult.errorMsg);
        } else {
            // A reply with success false and an empty errorMsg falls back to the generic failure
            // message.
            operationExecutedFailed(networkOperation, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception ex) {
        String errorMsg = fragment.getString(LiveResources.StringRes2.live_banner_live_close_failed);
        fragment.showToast(errorMsg);
    }
}
