/*
 * Handles the reply to a request that closes a live session for a LiveVideoFragment2. A successful
 * CommonResult finishes the hosting activity and then calls NV.o with the room and lecture ids
 * from the fragment's live detail. Every other outcome ends in a toast: either the result's own
 * error message or the generic close-failed string.
 */
package me.garsavio.live;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class CloseLiveCallback2 implements NetworkOperation.OperationListener {
    final LiveVideoFragment2 mFragment;

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        Activity activity = this.mFragment.getActivity();
        // Nothing happens while the fragment has no activity or its activity is finishing, so no
        // toast or navigation reaches a screen that is going away.
        if (activity != null && !activity.isFinishing()) {
            // A missing result or payload counts as a failure and falls through to the generic
            // close-failed toast.
            if (operationResult == null || operationResult.getData() == null) {
                operationExecutedFailed(networkOperation, null);
                return;
            }
            CommonResult commonResult = (CommonResult) operationResult.getData();
            if (commonResult.success) {
                activity.finish();
                NV.o(activity, LiveDetailActivity.class, "ARG_LIVE_ROOM_ID", this.mFragment.mLiveDetail.roomInfo.mId, "ARG_LIVE_LECTURE_ID", this.mFragment.mLiveDetail.roomInfo.lectureId, "is_video_live", Boolean.valueOf(true));
                return;
            } else if (TextUtils.isEmpty(commonResult.errorMsg)) {
                operationExecutedFailed(networkOperation, null);
                return;
            } else {
                this.mFragment.showToast(commonResult.errorMsg);
                return;
            }
        }
    }

    CloseLiveCallback2(LiveVideoFragment2 liveVideoFragment2) {
        this.mFragment = liveVideoFragment2;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        // Unlike the success path, this does not check the activity state before showing the
        // toast.
        this.mFragment.showToast(this.mFragment.getString(R.string.live_banner_live_close_failed));
    }
}
