/*
 * Runs the live screen of a video consultation. It places the outgoing call named in the launching
 * intent and shows a dialing layout with a looping ringtone and a no-response timer. Once remote
 * video arrives it switches to a full-screen remote view with a small local preview, then counts
 * down the booked minutes. LiveCountDownTimer sends each tick as a local broadcast to
 * VideoLiveReceiver, which updates the time label and ends the call at zero; logout and incoming
 * phone rings also end it. Ending goes through mtcCallTermed, which finishes the activity, and
 * onDestroy then releases receivers, audio mode, the notification and the keyguard once.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.justalk.cloud.lemon.MtcCall;
import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcMdm;
import com.justalk.cloud.lemon.MtcNumber;
import com.justalk.cloud.zmf.ZmfAudio;
import com.justalk.cloud.zmf.ZmfVideo;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.VideoProblemDetailActivity;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYDoctorActivity40;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.FullScreen;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@FullScreen
@ContentView(idStr="activity_video_inquiry")
@NBSInstrumented
public class VideoServiceLiveActivity extends CYDoctorActivity40
		implements TraceFieldInterface
{
	private SurfaceView mLocalView;
	private SurfaceView mRemoteView;
	/**
	 * Stays invalid until mtcCallReferIn stores the id from the intent. Camera attach, detach and
	 * termination all use this field.
	 */
	private int mCallId = MtcConstants.INVALIDID;
	/**
	 * Holds one of the VIDEO_* codes: front camera, rear camera, or voice only. It defaults to 0,
	 * which is front.
	 */
	private int mVideo;
	Handler mHandler = new Handler();
	private CoinTaskInfoCallback mStatistics;
	/**
	 * True from setCallMode until clearCallMode. It stops the audio setup from running twice, and
	 * setupSpeaker acts only while it is set.
	 */
	private boolean mCallMode;
	private PhoneStateReceiver mBroadcastReceiverMgr;
	/**
	 * Set in onContinueCreate and cleared in releaseResource, so instance() returns null when no
	 * live screen exists.
	 */
	private static VideoServiceLiveActivity sJFVideoActivity = null;
	private static final int VIDEO_CAMERA_FRONT = 0;
	private static final int VIDEO_CAMERA_REAR = 1;
	private static final int VIDEO_VOICE_ONLY = 3;
	private boolean mIsGotoGrapText = false;
	private CountDownTimer mVideoCountDown;
	private MediaPlayer mMediaPlayer;
	private VideoLiveInfo mVideoLiveInfo = null;
	private VideoLiveReceiver mVideoLiveReceiver;
	/**
	 * Set when remote video connects. From then on the volume keys adjust the voice-call stream
	 * instead of the music stream the ringtone plays on.
	 */
	private boolean mConnectingFlag = false;
	/**
	 * Probed once at creation. When false, capture uses the back camera and onCameraSwitch does
	 * nothing.
	 */
	private boolean mHasFrontCamera = true;
	public static final int APPOINT_REMIND_NOTI_ID = 889900337;
	private Animation mFadeOutAnim, mFadeInAnim;
	/**
	 * Shared by every button through isFastDoubleClick. A tap on one button therefore also blocks
	 * a tap on another button within the window.
	 */
	private long mLastClickTime;
	private AudioManager mAudioManager;
	private CYAlertDialogFragment mHangupDialog;
	private LiveCountDownTimer mCYCountDownTimer = null;
	private NetStateReceiver mNetStateReceiver;
	public static final String VIDEO_BD_ACTION_COUNTDOWN_TICK = "VIDEO_BD_ACTION_COUNTDOWN_TICK";
	public static final String VIDEO_BD_ACTION_COUNTDOWN_FINSH = "VIDEO_BD_ACTION_COUNTDOWN_FINSH";
	public static final String VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK = "VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK";
	public static final String VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20 = "VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20";
	public static final String INTENT_KEY_FORM_VIDEO_HISTORY_FLAG="INTENT_KEY_FORM_VIDEO_HISTORY_FLAG";
	/**
	 * True from dialing until connecting(). While true, videoCaptureStart builds only the
	 * full-screen local preview; once false it builds the remote-plus-small-local layout.
	 */
	private boolean mCurrentState = false;
	public static final String INTENT_KEY_FROM_VIDEO_FLAG= "INTENT_KEY_FROM_VIDEO_FLAG";
	private LogoutReceiver mJFVideoLiveReceiver;
	/**
	 * Guards releaseResource so its body runs at most once.
	 */
	private boolean isFinshFlag = false;
	public static final String VIDEO_BD_ACTION_HANGUP = "VIDEO_BD_ACTION_HANGUP";
	public static final String INTENT_ACTION_VIDEO_REFRESH = "INTENT_ACTION_VIDEO_REFRESH";
	public static final String INTENT_ACTION_VIDEO_NOTIFACATION =  "INTENT_ACTION_VIDEO_NOTIFACATION";
	private HeadsetPlugReceiver mHeadsetPlugReceiver = null;
	private KeyguardManager.KeyguardLock mKeyguardLock;
	public static final String HEADSET_ACTION = "android.intent.action.HEADSET_PLUG";

	/**
	 * The annotated view fields below are filled by the generated processor through the same
	 * resource names.
	 */
	@ViewBinding(idStr = "video_main")
	protected ViewGroup mViewMain;
	@ViewBinding(idStr = "video_time_countdown")
	protected TextView mCountTimeTv;
	@ViewBinding(idStr = "video_live_function")
	protected View mFunctionPanel;
	@ViewBinding(idStr = "video_switch_graptext")
	protected View mSwitchGrapText;
	@ViewBinding(idStr = "tip_red_dot")
	protected View mTipRedDot;
	@ViewBinding(idStr = "video_hangup")
	protected View mHangUp;
	@ViewBinding(idStr = "video_switch_camera")
	protected View mSwitchCamera;
	@ViewBinding(idStr = "video_dialing_layout")
	protected View mDialingLayout;
	@ViewBinding(idStr = "video_dialing_doctor_icon")
	protected WebImageView mDialingDoctorIcon;
	@ViewBinding(idStr = "video_dialing_doctor_name")
	protected TextView mDialingDoctorName;

	public static VideoServiceLiveActivity instance() {
		return sJFVideoActivity;
	}

	// Toggles the function panel with a fade animation
	final void functionPanel() {
		// The fade is chosen from the visibility before the toggle, and only then is the
		// visibility flipped. Clicks inside the 700 ms window are ignored.
		if (!isFastDoubleClick(700)) {
			if (mFunctionPanel.getVisibility() == View.VISIBLE) {
				mFunctionPanel.startAnimation(mFadeOutAnim);
			} else {
				mFunctionPanel.startAnimation(mFadeInAnim);
			}
			mFunctionPanel.setVisibility(mFunctionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	@ClickResponder(idStr="video_switch_graptext")
	protected void gotoGrapText(View view) {
		// Acts only when a problem id is known. Clearing the red dot marks new messages as seen,
		// and onResume resets mIsGotoGrapText when the user comes back.
		if (!isFastDoubleClick(700) && mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.problemId)) {
			mTipRedDot.setVisibility(View.INVISIBLE);
			mIsGotoGrapText = true;
			NV.o(this, VideoProblemDetailActivity.class,
					"f1", mVideoLiveInfo.problemId,
					"h0", 1,
					INTENT_KEY_FROM_VIDEO_FLAG, true);
		}
	}

	@ClickResponder(idStr="video_hangup")
	protected void showHangupDialog(View view) {
		if (!isFastDoubleClick(700)) {
			// The dialog is built on the first tap and reused afterwards, so its texts and
			// listener are set only once.
			if (mHangupDialog == null) {
				mHangupDialog = new CYAlertDialogFragment();
				mHangupDialog.setCanCancel(false)
						.setMessage(getString(R.string.video_live_hangup_dialog_title))
						.setButtons(getString(R.string.video_live_hangup_dialog_hangup), getString(R.string.video_live_hangup_dialog_cancel));
				mHangupDialog.setOnButtonClickListener(new VideoLiveEndDialogListener(this));
			}
			mHangupDialog.show(getSupportFragmentManager(), "hangup");
		}
	}

	@ClickResponder(idStr="video_switch_camera")
	protected void onCameraSwitch(View view) {
		// In voice-only mode mVideo matches neither branch, so nothing happens.
		if (!isFastDoubleClick(700) && mHasFrontCamera) {
			if (mVideo == VIDEO_CAMERA_FRONT) {
				cameraRear();
			} else if (mVideo == VIDEO_CAMERA_REAR) {
				cameraFront();
			}
		}
	}

	private void cameraFront() {
		// The rear case falls through on purpose: it stops the current capture and local render,
		// then joins the front case to store the mode, restart capture and attach. When already on
		// front, capture is restarted without a stop first. Voice-only mode matches no case.
		switch (mVideo) {
		case VIDEO_CAMERA_REAR: {
			ZmfVideo.renderRemoveAll(mLocalView);
			ZmfVideo.captureStopAll();
		}
		case VIDEO_CAMERA_FRONT: {
			mVideo = VIDEO_CAMERA_FRONT;
			videoCaptureStart();
			MtcCall.Mtc_CallCameraAttach(mCallId, ZmfVideo.CaptureFront());
			break;
		}
		}
	}

	private void cameraRear() {
		// Mirrors cameraFront. Coming from front, it stops capture and falls into the rear case,
		// which restarts capture on the back camera.
		switch (mVideo) {
		case VIDEO_CAMERA_FRONT: {
			ZmfVideo.renderRemoveAll(mLocalView);
			ZmfVideo.captureStopAll();
		}
		case VIDEO_CAMERA_REAR: {
			mVideo = VIDEO_CAMERA_REAR;
			videoCaptureStart();
			MtcCall.Mtc_CallCameraAttach(mCallId, ZmfVideo.CaptureBack());
			break;
		}
		}
	}

	private void registerLiveReciver() {
		mVideoLiveReceiver = new VideoLiveReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(VIDEO_BD_ACTION_COUNTDOWN_TICK);
		filter.addAction(VIDEO_BD_ACTION_COUNTDOWN_FINSH);
		filter.addAction("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_REMIND");
		filter.addAction("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_NEW_MSG");
		filter.addAction(INTENT_ACTION_VIDEO_REFRESH);
		// Registered with LocalBroadcastManager, so only broadcasts from inside this app process
		// reach it. This includes the ticks from LiveCountDownTimer.
		LocalBroadcastManager.getInstance(this).registerReceiver(mVideoLiveReceiver, filter);
	}

	final class VideoLiveReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (VIDEO_BD_ACTION_COUNTDOWN_TICK.equals(intent.getAction())) {
				mCountTimeTv.setText(intent.getStringExtra(VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK));
				// Once a tick reports 20 seconds or less, the label turns red. No branch turns it
				// back.
				if (intent.getBooleanExtra(VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20, false)) {
					mCountTimeTv.setTextColor(VideoServiceLiveActivity.this.getResources().getColor(R.color.text_red));
				}
			} else if (VIDEO_BD_ACTION_COUNTDOWN_FINSH.equals(intent.getAction())) {
				// When time runs out, it terminates with the over-time text as the body and then
				// runs the same teardown as a hangup.
				JfManager.termed(mCallId, getString(R.string.video_over_tip));
				mtcCallTermed(mCallId);
				showToast(getString(R.string.video_over_tip));
			} else if ("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_REMIND".equals(intent.getAction())) {
				String showMsg = intent.getStringExtra("vedio_bd_tip_body_key");
				if (!TextUtils.isEmpty(showMsg)) {
					VideoServiceLiveActivity.createCenterTipToast(context, showMsg, Toast.LENGTH_LONG).show();
				}
			} else if ("me.cunyu.GarsavioIntent.ACTION_BD_VIDEO_TIP_NEW_MSG".equals(intent.getAction())) {
				mTipRedDot.setVisibility(View.VISIBLE);
			} else if (INTENT_ACTION_VIDEO_REFRESH.equals(intent.getAction())) {
				// Only this branch checks mTipRedDot for null.
				if (mTipRedDot != null) {
					mTipRedDot.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Returns a centered toast using the custom_toast layout. The caller must call show().
	 */
	public static Toast createCenterTipToast(Context context,String text,int duration){
		Toast mToast = new Toast(context);
		View toastLayout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		TextView tv = (TextView) toastLayout.findViewById(R.id.toast_tv);
		tv.setText(text);
		mToast.setView(toastLayout);
		mToast.setGravity(Gravity.CENTER,0,0);
		mToast.setDuration(duration);
		return mToast;
	}

	final class LogoutReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// A logout ends the call with an empty body, not the hangup tip.
			onEnd(false);
		}
	}

	public void mtcCallAlerted(int callId, int video) {
	}

	private void gotoVideoDetail() {
		// Opens the detail page only when a video id exists. The flag passed is true only when
		// isDirect is exactly "true".
		if (mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.videoId)) {
			NV.o(this, VideoServiceDetailActivity.class, "z0", mVideoLiveInfo.videoId,
					"is_from_video", "true".equals(mVideoLiveInfo.isDirect));
		}
	}

	/**
	 * Works on mCallId rather than the callId argument. Order: stop the no-response timer and
	 * ringtone, announce the hangup locally, open the detail page, tear down video, then finish.
	 * The media player itself is released later, in releaseResource.
	 */
	public void mtcCallTermed(int callId) {
		if (mVideoCountDown != null) {
			mVideoCountDown.cancel();
			mVideoCountDown = null;
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(VIDEO_BD_ACTION_HANGUP));
		gotoVideoDetail();//视频OK页面跳转
		mtcCallStopVideo(mCallId);
		this.finish();
	}

	/**
	 * Both render views are stopped, removed and nulled. A second call therefore skips them, and
	 * later capture starts must rebuild them.
	 */
	public void mtcCallStopVideo(int callId) {
		MtcCall.Mtc_CallCameraDetach(callId);
		ZmfVideo.captureStopAll();
		mViewMain.setVisibility(View.GONE);
		if (mLocalView != null) {
			ZmfVideo.renderRemoveAll(mLocalView);
			ZmfVideo.renderStop(mLocalView);
			mViewMain.removeView(mLocalView);
			mLocalView = null;
		}

		if (mRemoteView != null) {
			ZmfVideo.renderRemoveAll(mRemoteView);
			ZmfVideo.renderStop(mRemoteView);
			mViewMain.removeView(mRemoteView);
			mRemoteView = null;
		}
	}

	public void mtcCallConnecting(int callId) {
		// Renders the remote stream into mRemoteView, which createLocalView already created,
		// unattached, during dialing. Calls without video never reach connecting().
		if (MtcCall.Mtc_CallHasVideo(callId)) {
			ZmfVideo.renderAdd(mRemoteView, MtcCall.Mtc_CallGetName(callId), 0, -1);
			connecting();
		}
	}

	/**
	 * Runs once the remote video is present. It stops the dial timeout and the ringtone and clears
	 * mCurrentState. It then drops the full-screen local view made while dialing, so
	 * videoCaptureStart builds the small-local / full-remote layout. mMediaPlayer is null when
	 * startRingtone failed.
	 */
	private void connecting() {
		if (mVideoCountDown != null) {
			mVideoCountDown.cancel();
			mVideoCountDown = null;
		}
		mConnectingFlag = true;
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		mDialingLayout.setVisibility(View.GONE);
		mCurrentState = false;
		if (mLocalView != null) {
			ZmfVideo.renderRemoveAll(mLocalView);
			mViewMain.removeView(mLocalView);
			mLocalView = null;
		}
		// Capture is stopped here so videoCaptureStart can restart it. Because mCurrentState is
		// now false and mLocalView is null, it builds the two-view layout and reuses the waiting
		// mRemoteView.
		ZmfVideo.captureStopAll();
		videoCaptureStart();
		// The booked-time countdown and the ongoing notification start only after connection, not
		// while dialing.
		startVideoTimer();
		vibrate();
	}

	public void mtcCallTalking(int callId) {
	}

	private void startVideoTimer(){
		displayNotification(this);
		// A value that cannot be parsed keeps -1, and like 0 it starts no countdown. For example,
		// "15" gives 15*60*1000 = 900000 ms.
		int duration = -1;
		try {
			duration = Integer.parseInt(mVideoLiveInfo.duration);//分钟
		} catch (NumberFormatException e) {}
		if (duration > 0) {
			mCYCountDownTimer = new LiveCountDownTimer(duration * 60 * 1000, this);
			mCYCountDownTimer.start();
		}
	}

	private void handleIntent(Intent intent) {
		// The doctor's icon and name fill the dialing layout before the call is placed.
		mVideoLiveInfo = (VideoLiveInfo) intent.getSerializableExtra("mtc_user_data");
		if (mVideoLiveInfo != null) {
			mDialingDoctorIcon.setImageURL(mVideoLiveInfo.docImage, this);
			mDialingDoctorName.setText(mVideoLiveInfo.docName+getString(R.string.video_doctor));
		}
		int callId = intent.getIntExtra("extra_call_id", MtcConstants.INVALIDID);
		String numberDisplay = intent.getStringExtra("extra_number");
		boolean isVideoCall = intent.getBooleanExtra("extra_video", false);
		boolean isCallReferin = intent.getBooleanExtra("extra_is_call_referin", false);
		// The call is placed only when the intent marks it as a refer-in. Otherwise this screen
		// dials nothing.
		if (isCallReferin) {
			mtcCallReferIn(callId, numberDisplay, isVideoCall);
		}
	}

	public void mtcCallReferIn(int callId, String numberDisplay, boolean video) {
		// An empty number leaves mCallId invalid and places no call.
		if (!TextUtils.isEmpty(numberDisplay)) {
			mCallId = callId;
			mVideo = video?VIDEO_CAMERA_FRONT:VIDEO_VOICE_ONLY;
			// setCallMode must run first, because setupSpeaker turns the speaker on only while
			// mCallMode is true.
			setCallMode();
			setupSpeaker();
			MtcCall.Mtc_CallOut(callId, 0);
			// Setting the dialing state before videoCaptureStart makes it build the single
			// full-screen local preview.
			mCurrentState = true;
			if (mVideo == VIDEO_CAMERA_FRONT) {
				videoCaptureStart();
				MtcCall.Mtc_CallCameraAttach(mCallId,mHasFrontCamera? ZmfVideo.CaptureFront():ZmfVideo.CaptureBack());
			}
		}
	}

	private boolean isVideo() {
		return mVideo < VIDEO_VOICE_ONLY;
	}

	private void videoCaptureStart() {
		String camera;
		// The camera follows mVideo, but a device without a front camera is forced to the back
		// camera below. Width, height and frame rate come from the media settings.
		if (mVideo == VIDEO_CAMERA_FRONT) {
			camera = ZmfVideo.CaptureFront();
		} else {
			camera = ZmfVideo.CaptureBack();
		}
		MtcNumber width = new MtcNumber();
		MtcNumber height = new MtcNumber();
		MtcNumber rate = new MtcNumber();
		MtcMdm.Mtc_MdmGetCaptureParms(width, height, rate);
		int captureWidth = width.getValue();
		int captureHeight = height.getValue();
		int captureRate = rate.getValue();
		if (!mHasFrontCamera) {
			camera = ZmfVideo.CaptureBack();
		}
		ZmfVideo.captureStart(camera, captureWidth, captureHeight, captureRate);
		// Dialing builds only the local view. After connection both views are built, and both
		// builders skip the work if mLocalView already exists.
		if (!mCurrentState) {
			createVideoViews();
		} else {
			createLocalView();
		}
		ZmfVideo.renderAdd(mLocalView, camera, 0, 0);
	}

	final void swichRemoteLocalView(View svr) {
		// The tapped view becomes full screen through the min argument, and the other becomes the
		// small corner overlay. The two then get swapped listener types, so the next tap on the
		// small view swaps them again.
		if (mLocalView == null || mRemoteView == null) {
			return;
		}
		boolean flag = svr == mLocalView;
		SurfaceView min = flag?mLocalView:mRemoteView;
		SurfaceView max = flag?mRemoteView:mLocalView;
		swichMaxMin(min,max);
		min.setOnClickListener(new VideoLiveSwitchViewButtonListener(this));
		max.setOnClickListener(new VideoLiveSwitchViewViewListener(this));
	}

	private void swichMaxMin(SurfaceView min,SurfaceView max) {
		if (min == null || max == null) {
			return;
		}
		// min gets full-screen params and max gets the small corner size. For example, a margin of
		// 10 px places max 10 px from the right and 30 px from the top.
		RelativeLayout.LayoutParams minParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams maxParams = new RelativeLayout.LayoutParams(
				(int)getResources().getDimension(R.dimen.video_min_width), (int)getResources().getDimension(R.dimen.video_min_height));
		int margin = (int)getResources().getDimension(R.dimen.video_min_maigin);
		maxParams.rightMargin = margin;
		maxParams.topMargin = margin * 3;
		maxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// Both views are removed and re-added at indexes 0 and 1, and max is flagged as a media
		// overlay. This keeps the small surface drawn above the full-screen one.
		mViewMain.removeView(max);
		mViewMain.removeView(min);
		min.setZOrderMediaOverlay(false);
		min.setLayoutParams(minParams);
		mViewMain.addView(min, 0);
		max.setZOrderMediaOverlay(true);
		max.setLayoutParams(maxParams);
		mViewMain.addView(max, 1);
	}

	private void createLocalView() {
		// Used while dialing. It shows the local preview full screen and also creates mRemoteView
		// without attaching it, ready for mtcCallConnecting and createVideoViews.
		if (mLocalView == null) {
			Context context = getApplicationContext();
			RelativeLayout.LayoutParams minParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mLocalView = ZmfVideo.renderNew(context);
			mRemoteView = ZmfVideo.renderNew(context);
			mLocalView.setLayoutParams(minParams);
			mViewMain.addView(mLocalView, 0);
			ZmfVideo.renderStart(mLocalView);
			mLocalView.setOnClickListener(new VideoLiveFunctionPanelViewListener(this));
		}
	}

	private void createVideoViews() {
		// Remote goes full screen at index 0 and local goes to the overlaid top-right corner at
		// index 1. An existing remote view is reused rather than recreated.
		if (mLocalView == null) {
			Context context = getApplicationContext();
			RelativeLayout.LayoutParams minParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mRemoteView = mRemoteView != null ? mRemoteView : ZmfVideo.renderNew(context);
			mRemoteView.setLayoutParams(minParams);
			mViewMain.addView(mRemoteView, 0);
			ZmfVideo.renderStart(mRemoteView);
			mLocalView = mLocalView != null ? mLocalView : ZmfVideo.renderNew(context);
			mLocalView.setZOrderMediaOverlay(true);
			RelativeLayout.LayoutParams maxParams = new RelativeLayout.LayoutParams(
					(int)getResources().getDimension(R.dimen.video_min_width), (int)getResources().getDimension(R.dimen.video_min_height));
			int margin = (int)getResources().getDimension(R.dimen.video_min_maigin);
			maxParams.rightMargin = margin;
			maxParams.topMargin = margin * 3;
			maxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			mLocalView.setLayoutParams(maxParams);
			mViewMain.addView(mLocalView, 1);
			ZmfVideo.renderStart(mLocalView);
			// Tapping the small local view swaps the two views. Tapping the remote view goes to
			// the function-panel listener.
			mLocalView.setOnClickListener(new VideoLiveSwitchViewButtonListener(this));
			mRemoteView.setOnClickListener(new VideoLiveFunctionPanelTabListener(this));
		}
	}

	private void setupSpeaker() {
		// Turns the speaker on only during call mode and only when it is off. HeadsetPlugReceiver
		// can change it later.
		if (mCallMode && !mAudioManager.isSpeakerphoneOn()) {
			mAudioManager.setSpeakerphoneOn(true);
		}
	}

	private void setCallMode() {
		// Runs once per call-mode cycle. It applies the call library's Android audio mode, takes
		// voice-call audio focus, and starts audio on a background task.
		if (!mCallMode) {
			mCallMode = true;
			int mode = MtcMdm.Mtc_MdmGetAndroidAudioMode();
			if (mode != mAudioManager.getMode()) {
				mAudioManager.setMode(mode);
			}
			mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
			audioStart();
		}
	}

	private void audioStart() {
		AudioStartTask task = new AudioStartTask(this);
		Void[] params = new Void[0];
		// AsyncTasks go through the tracing wrapper. Any other type is executed directly.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	/**
	 * notification decides whether the hangup tip text goes to JfManager.termed. False
	 * gives an empty body.
	 */
	final void onEnd(boolean notification) {
		String body = notification ? getString(R.string.video_hangup_tip) : "";
		JfManager.termed(mCallId, body);
		mtcCallTermed(mCallId);
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		// Pending notifications are cleared before the base setup runs.
		JfManager.cancleAllNotification(getApplicationContext());
		super.onContinueCreate(savedInstanceState);
		// If the keyguard or camera probe throws, only the stack trace is printed and
		// mHasFrontCamera stays true.
		try {
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			mKeyguardLock = km.newKeyguardLock("Lock");
			mKeyguardLock.disableKeyguard();
			mHasFrontCamera = ZmfVideo.CaptureFront() != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		registerReceiverMgr();
		regJFVideoLIveReceiver();
		sJFVideoActivity = this;
		// mAudioManager must exist before handleIntent, because placing the call runs setCallMode
		// and setupSpeaker.
		mAudioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
		mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
		handleIntent(getIntent());
		registerNetStateReciver();
		registerLiveReciver();
		registerHeadSetPlugReceiver();//注册耳机插拔广播
		// The ringtone starts after the call is placed. The no-response timer starts last and is
		// cancelled by connecting() or termination.
		startRingtone();
		// The statistics button stays visible only when the on_test flag is set.
		if(!getResources().getBoolean(R.bool.on_test)){
			findViewById(R.id.btn_statistic).setVisibility(View.GONE);
		}
		becomeCountDown();
	}

	//监听网络变化
	private void registerNetStateReciver() {
		mNetStateReceiver = new NetStateReceiver();
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered at the highest priority for system connectivity changes. releaseResource
		// unregisters it.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mNetStateReceiver, intentFilter);
	}

	final class NetStateReceiver extends BroadcastReceiver {
		final VideoServiceLiveActivity activity = VideoServiceLiveActivity.this;
		@Override
		public final void onReceive(final Context context, Intent intent) {
			if (!isFinishing() && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				final String type =DeviceInfo.getInstance(context.getApplicationContext()).getConnectionType();
				// A live network other than 2g or wifi schedules the wifi check after 10 s. No
				// network, or 2g, schedules the network check after 10 s. Both runnables receive
				// this receiver and the context.
				if (NetworkUtils.getNetworkState(context) && !type.equals("2g")) {
					if(!"wifi".equals(type)&&mHandler != null){
						mHandler.postDelayed(new VideoLiveWifiCheckRunnable(this, context), 10000l);
					}
				} else {
					if(mHandler != null){
						mHandler.postDelayed(new VideoLiveNetworkCheckRunnable(this, context), 10000l);
					}
				}
			}
		}
	}

	private synchronized void releaseResource() {
		// synchronized together with the flag makes the release run once, even if it is called
		// again.
		if(!isFinshFlag){
			isFinshFlag = true;
			cancleNotification();
			try {
				if(mMediaPlayer!=null){
					mMediaPlayer.stop();
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
				if(mVideoCountDown != null){
					mVideoCountDown.cancel();
					mVideoCountDown = null;
				}
				// All unregisters share one try. If one throws, the rest of the block is skipped,
				// but the countdown cancel, static clearing, audio reset and keyguard re-enable
				// below still run.
				unregisterReceiver(mBroadcastReceiverMgr);
				unregisterReceiver(mNetStateReceiver);
				unregisterReceiver(mHeadsetPlugReceiver);//取消注册耳机广播
				LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoLiveReceiver);
				LocalBroadcastManager.getInstance(this).unregisterReceiver(mJFVideoLiveReceiver);
			} catch (Exception e) {
			}
			if (mCYCountDownTimer != null) {
				mCYCountDownTimer.cancel();
				mCYCountDownTimer = null;
			}
			sJFVideoActivity = null;
			clearCallMode();
			if (mKeyguardLock != null) {
				mKeyguardLock.reenableKeyguard();
				mKeyguardLock = null;
			}
		}
	}

	@Override
	protected void onDestroy() {
		releaseResource();
		super.onDestroy();
	}

	private void clearCallMode() {
        // Resets the flag so a later setCallMode would run again. Audio streams are stopped under
        // the activity lock, then focus is returned and the mode restored to normal.
        mCallMode = false;
        if(mAudioManager != null){
        	synchronized (this) {
            	ZmfAudio.inputStopAll();
                ZmfAudio.outputStopAll();
            }
            mAudioManager.abandonAudioFocus(null);
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
            	mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }

	/**
	 * The back key is swallowed, so the screen is left only through hangup or call termination.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * A failed create leaves mMediaPlayer null. Later stop() calls check for null first.
	 */
	private void startRingtone() {
		try {
			mMediaPlayer = MediaPlayer.create(this, R.raw.ring);
			// Looping keeps the ring going until connecting(), mtcCallTermed or releaseResource
			// stops it.
			mMediaPlayer.setLooping(true);
			mMediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	public boolean isFastDoubleClick(int delayTime) {
		long currentTime = System.currentTimeMillis();
		// Example with a 700 ms window: an accepted click at 1000 ms and another at 1500 ms differ
		// by 500, so the second returns true and the stored time is kept. A click at 1800 ms
		// differs by 800 and is accepted. A difference of 0 counts as not fast.
		long timeDiff = Math.abs(currentTime - mLastClickTime);
		if (0 < timeDiff && timeDiff < delayTime) {
			return true;
		}
		mLastClickTime = currentTime;
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsGotoGrapText = false;
		// The remind message is shown again on every resume, including the return from the text
		// consultation.
		if (mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.remindMsg)) {
			showToast(mVideoLiveInfo.remindMsg, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Ticks every second and sends the remaining and total time as local broadcasts, so it holds
	 * no activity reference. For 15 minutes, the tick at 20 s remaining sends "00:20 / 15:00" with
	 * the under-20 flag true.
	 */
	static final class LiveCountDownTimer extends CountDownTimer {
		private LocalBroadcastManager broadcastManager;
		private String totalTimeText;

		public LiveCountDownTimer(long initVal, Context context) {
			super(initVal, 1000);
			broadcastManager = LocalBroadcastManager.getInstance(context);
			totalTimeText = formatTime(initVal/1000);
		}

		@Override
		public final void onTick(long time) {
			time = time/1000;
			Intent intent = new Intent(VIDEO_BD_ACTION_COUNTDOWN_TICK);
			intent.putExtra(VIDEO_BD_INTENT_KEY_COUNTDOWN_TICK, formatTime(time)+" / "+totalTimeText);
			intent.putExtra(VIDEO_BD_INTENT_KEY_COUNTDOWN_LESS_20, time <= 20);
			broadcastManager.sendBroadcast(intent);
		}

		@Override
		public final void onFinish() {
			broadcastManager.sendBroadcast(new Intent(VIDEO_BD_ACTION_COUNTDOWN_FINSH));
		}

		private static String formatTime(long time) {
			// Turns seconds into mm:ss, with minutes not capped at 60. For example, 3725 gives 62
			// min and 5 s, so "62:05".
			if(time <= 0) {
				return "00:00";
			}
			long min = time/60;
			long sec = time%60;
			StringBuilder builder = new StringBuilder();
			if (min < 10 && min >= 0) {
				builder.append("0"+min+":");
			} else if (min >= 10) {
				builder.append(min+":");
			}
			if (sec < 10 && sec >= 0) {
				builder.append("0"+sec);
			} else if (sec >= 10) {
				builder.append(sec);
			}
			return builder.toString();
		}
	}

	private void displayNotification(Context context) {
		// An ongoing, non-clearable notification. Tapping it reopens this activity, and its fixed
		// id lets cancleNotification remove it.
		Notification notification = new Notification.Builder(context).setContentInfo(getString(R.string.video_live_notification_content)).getNotification();
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				NV.buildIntent(getApplicationContext(), VideoServiceLiveActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.icon = R.drawable.notification;
		notification.tickerText = String.format(Locale.CHINA, "%s: %s", getString(R.string.app_name), getString(R.string.video_live_notification_content));
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		notification.contentIntent = pendingIntent;
		NotificationManager notificationManager = (NotificationManager)context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(R.id.video_notification_id, notification);
	}


	private void cancleNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(R.id.video_notification_id);
	}

	final class PhoneStateReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only the ringing state ends the video. Off-hook and idle changes are ignored.
			if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED) &&
					TelephonyManager.CALL_STATE_RINGING == ((TelephonyManager)context.getSystemService(
							TELEPHONY_SERVICE)).getCallState()) {
				showToast("呼入电话，视频已结束");
				onEnd(false);
			}
		}
	}

	private void registerReceiverMgr() {
		mBroadcastReceiverMgr = new PhoneStateReceiver();
		IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// Registered at high priority for phone-state changes. releaseResource unregisters it.
		filter.setPriority(100000000);
		registerReceiver(mBroadcastReceiverMgr, filter);
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		// A 100 ms buzz signals that the call has connected.
		vibrator.vibrate(100);
	}

	public void onStatistic(View v) {
		Context context = getApplicationContext();
		// The statistics overlay is created on first use and added at full width and height. Later
		// taps only update its static call id before toggling it.
		if (mStatistics == null) {
			mStatistics = new CoinTaskInfoCallback(context, mCallId);
			mViewMain.addView(mStatistics, -1, -1);
		} else {
			CoinTaskInfoCallback.mCallId = mCallId;
		}
		if (mStatistics.isShow()) {
			mStatistics.hideStat();
		} else {
			mStatistics.showStat();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean key = false;
		switch(keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Before connection the keys adjust the music stream the ringtone uses, and after
				// it the voice-call stream. Both volume keys are consumed, and other keys go to
				// the base class.
				mAudioManager.adjustStreamVolume(mConnectingFlag ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_SHOW_UI);
				key = true;
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				mAudioManager.adjustStreamVolume(mConnectingFlag ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI);
				key = true;
				break;
			default:
				key = super.onKeyDown(keyCode, event);
		}
		return key;
	}

	private void becomeCountDown() {
		// The timer's reference is kept so connecting(), mtcCallTermed and releaseResource can
		// cancel it.
		mVideoCountDown = new VideoLiveNoResponseTimer(this);
		mVideoCountDown.start();
	}

	private void regJFVideoLIveReceiver() {
		mJFVideoLiveReceiver = new LogoutReceiver();
		// Listens for the local "MtcLogoutedNotification" broadcast, which LogoutReceiver turns
		// into onEnd(false).
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(mJFVideoLiveReceiver, new IntentFilter("MtcLogoutedNotification"));
	}

    /**
     * State 0 turns the speaker on and 1 turns it off; other values and intents without a state
     * are ignored. The headset broadcast is sticky, so registering delivers the current state at
     * once.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果包含state这个键值对
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    mAudioManager.setSpeakerphoneOn(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    mAudioManager.setSpeakerphoneOn(false);
                }
            }
        }
    }

    private void registerHeadSetPlugReceiver() {
    	mHeadsetPlugReceiver = new HeadsetPlugReceiver();
    	IntentFilter mFilter = new IntentFilter(HEADSET_ACTION);
    	registerReceiver(mHeadsetPlugReceiver, mFilter);
    }

    /**
     * These lifecycle overrides report each stage to the tracing agent before calling the base
     * implementation.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

}
