/*
 * Handles the result of the set live state request. On success, a speaker of a video live is sent
 * to the video recording entry screen and the host activity finishes. Everyone else gets a success
 * toast, a LiveCloseEvent on the bus, and a local status update that refreshView draws. On
 * failure, the server message is toasted if there is one; otherwise an open failed or close failed
 * message is chosen by the opening flag.
 */
package me.garsavio.live.fragment;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.LiveEvents;
import me.garsavio.live.LiveResources;
import me.garsavio.live.LiveVideoRecordEntryActivity;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class SwitchLiveCallback implements NetworkOperation.OperationListener {
	final LiveBannerFragment fragment;
	/**
	 * True for an open request and false for a close request; it picks both the new local status
	 * and the failure text.
	 */
	final boolean opening;

	 SwitchLiveCallback (LiveBannerFragment fragment, boolean opening) {
		this.fragment = fragment;
		this.opening = opening;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public final void operationExecutedSuccess(NetworkOperation op,
			NetworkOperation.OperationResult result) {
		if (null != result && null != result.getData()) {
            CommonResult data = (CommonResult)result.getData();
            if (data.success) {
				if (null != fragment.mLiveDetail
						&& null != fragment.mLiveDetail.userInfo
						&& null != fragment.mLiveDetail.roomInfo
						&& LiveUserInfo.Role.speaker == fragment.mLiveDetail.userInfo.mRole
						&& fragment.mLiveDetail.isVideoLive()) {
					// 视频直播发送视频录制页面
					NV.o(fragment, LiveVideoRecordEntryActivity.class, 
							"ARG_LIVE_ROOM_ID", fragment.mRoomId,
							"ARG_LIVE_LECTURE_ID", fragment.mLiveDetail.roomInfo.lectureId);
					fragment.getActivity().finish();
					
				} else {
					fragment.showToast(LiveResources.StringRes2.live_banner_live_switch_succeded);
					// The event is posted for both opening and closing.
					fragment.mEventBus.post(new LiveEvents.LiveCloseEvent());
					if (opening) {
						// The status and text are updated locally, so the banner shows the new
						// state without fetching the detail again. For example, an opened live
						// becomes ongoing, so an admin then sees the close button.
						fragment.mLiveDetail.liveInfo.mStatus = LiveConstants.LiveStatus.ongoing;
						fragment.mLiveDetail.liveInfo.mStatusText = "正在直播...";
					} else {
						fragment.mLiveDetail.liveInfo.mStatus = LiveConstants.LiveStatus.closed;
						fragment.mLiveDetail.liveInfo.mStatusText = "直播已结束";
					}
					fragment.refreshView(fragment.mRoomId, fragment.mLiveDetail);
				}
			} else if (!TextUtils.isEmpty(data.errorMsg)) {
				fragment.showToast(data.errorMsg);
			} else {
				operationExecutedFailed(op, null);
			}
        } else {
			operationExecutedFailed(op, null);
		}
	 }

	@Override
	public final void operationExecutedFailed(NetworkOperation op,
			Exception exception) {
		String tip = "";
		if (opening) {
			tip = fragment.getString(LiveResources.StringRes2.live_banner_live_open_failed);
		} else {
			tip = fragment.getString(LiveResources.StringRes2.live_banner_live_close_failed);
		}
		fragment.showToast(tip);
	 }
  }
