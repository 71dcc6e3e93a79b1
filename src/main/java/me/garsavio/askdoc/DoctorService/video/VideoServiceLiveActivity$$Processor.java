package me.garsavio.askdoc.DoctorService.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the views and click handlers named in the activity's annotations by resource-name lookup.
 */
public class VideoServiceLiveActivity$$Processor<T extends VideoServiceLiveActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T paramT, Context paramContext) {
		return paramT.getResources().getIdentifier("activity_video_inquiry", "layout", paramContext.getPackageName());
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void bindViewsInternal(T paramT) {
		// The listeners are set only when the view exists. A missing id leaves that button inert.
		View view = getView(paramT, "video_switch_graptext", null);
		if (view != null) {
			view.setOnClickListener(new VideoLiveGraphTextClickListener(this, paramT));
		}
		View view1 = getView(paramT, "video_hangup", null);
		if (view1 != null) {
			view1.setOnClickListener(new VideoLiveHangupClickListener(this, paramT));
		}
		View view2 = getView(paramT, "video_switch_camera", null);
		if (view2 != null) {
			view2.setOnClickListener(new VideoLiveCameraSwitchClickListener(this, paramT));
		}
		// A missing view keeps the field's current value, since it is passed in as the default.
		paramT.mViewMain = (ViewGroup) getView(paramT, "video_main", paramT.mViewMain);
		paramT.mCountTimeTv = (TextView) getView(paramT, "video_time_countdown", paramT.mCountTimeTv);
		paramT.mFunctionPanel = getView(paramT, "video_live_function", paramT.mFunctionPanel);
		paramT.mSwitchGrapText = getView(paramT, "video_switch_graptext", paramT.mSwitchGrapText);
		paramT.mTipRedDot = getView(paramT, "tip_red_dot", paramT.mTipRedDot);
		paramT.mHangUp = getView(paramT, "video_hangup", paramT.mHangUp);
		paramT.mSwitchCamera = getView(paramT, "video_switch_camera", paramT.mSwitchCamera);
		paramT.mDialingLayout = getView(paramT, "video_dialing_layout", paramT.mDialingLayout);
		paramT.mDialingDoctorIcon = (WebImageView) getView(paramT, "video_dialing_doctor_icon", paramT.mDialingDoctorIcon);
		paramT.mDialingDoctorName = (TextView) getView(paramT, "video_dialing_doctor_name", paramT.mDialingDoctorName);
	}
}
