/*
 * Wires VideoServiceLiveActivity to its layout and views from resource names rather than compiled
 * ids. The framework base class calls layoutResource, which resolves "activity_video_inquiry" at
 * runtime. isFullScreen reports full-screen mode, and bindViewsInternal then attaches click
 * listeners and fills the activity's view fields.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class VideoServiceLiveActivity$$Processor<T extends VideoServiceLiveActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T activity, Context context) {
		return activity.getResources().getIdentifier("activity_video_inquiry", "layout", context.getPackageName());
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void bindViewsInternal(T activity) {
		// The three clickable ids match the @ClickResponder methods on the activity, and each
		// listener is built with both this processor and the activity. Views that are not found
		// are skipped, so no listener is set on them.
		View switchGraphTextView = getView(activity, "video_switch_graptext", null);
		if (switchGraphTextView != null) {
			switchGraphTextView.setOnClickListener(new VideoLiveGraphTextClickListener(this, activity));
		}
		View hangupView = getView(activity, "video_hangup", null);
		if (hangupView != null) {
			hangupView.setOnClickListener(new VideoLiveHangupClickListener(this, activity));
		}
		View switchCameraView = getView(activity, "video_switch_camera", null);
		if (switchCameraView != null) {
			switchCameraView.setOnClickListener(new VideoLiveCameraSwitchClickListener(this, activity));
		}
		// Each field is looked up by its resource name, with its current value passed as the
		// fallback argument. The casts require the layout to provide those exact widget types.
		activity.mViewMain = (ViewGroup) getView(activity, "video_main", activity.mViewMain);
		activity.mCountTimeTv = (TextView) getView(activity, "video_time_countdown", activity.mCountTimeTv);
		activity.mFunctionPanel = getView(activity, "video_live_function", activity.mFunctionPanel);
		activity.mSwitchGrapText = getView(activity, "video_switch_graptext", activity.mSwitchGrapText);
		activity.mTipRedDot = getView(activity, "tip_red_dot", activity.mTipRedDot);
		activity.mHangUp = getView(activity, "video_hangup", activity.mHangUp);
		activity.mSwitchCamera = getView(activity, "video_switch_camera", activity.mSwitchCamera);
		activity.mDialingLayout = getView(activity, "video_dialing_layout", activity.mDialingLayout);
		activity.mDialingDoctorIcon = (WebImageView) getView(activity, "video_dialing_doctor_icon", activity.mDialingDoctorIcon);
		activity.mDialingDoctorName = (TextView) getView(activity, "video_dialing_doctor_name", activity.mDialingDoctorName);
	}
}
