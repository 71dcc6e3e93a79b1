/*
 * Drives a speaker's video live through mIsLive and the pusher's own pushing state.
 * onContinueCreate starts the camera preview, asks the server for the stream address and, when a
 * lecture id is present, asks for the chat push. The status button starts pushing once
 * checkPushUrl accepts the address, then pauses and resumes it. A java.util.Timer runs only while
 * pushing and is cancelled on pause, stop and destroy. Ending a live waits for the server in
 * confirmEnd before stopPush stops the pusher and finishes, and detail events from the event bus
 * refresh the counts.
 */
package me.garsavio.live;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Timer;

import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.GetPushStreamInfoOperation;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.SetLiveStateRequest;
import me.garsavio.live.model.SetPushInfoRequest;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * A speaker's video live: camera preview, pushing to the stream address the server hands out, the
 * elapsed time, the counts of the lecture and its group chat below. Leaving asks first; while live,
 * leaving ends the live on the server.
 */
@ContentView(idStr = "activity_live_video_record")
public class LiveVideoRecordActivity extends CYDoctorNetworkActivity40 {

    /**
     * Serves as both the delay and the period of the Timer, so the first tick comes one second
     * after startTimer.
     */
    private static final long TICK_MILLIS = 1000L;

    /**
     * Read from the intent under the same keys LiveVideoRecordEntryActivity passes; both ids go on
     * unchanged to the message fragment.
     */
    @IntentArgs(key = "ARG_LIVE_ROOM_ID")
    protected String mRoomId;
    @IntentArgs(key = "ARG_LIVE_LECTURE_ID")
    protected String mLectureId;

    @ViewBinding(idStr = "live_video_record_tv_time")
    protected TextView mTimeView;
    @ViewBinding(idStr = "live_video_record_tv_tips")
    protected TextView mTipsView;
    @ViewBinding(idStr = "live_video_record_layout_msg")
    protected ViewGroup mMsgLayout;
    @ViewBinding(idStr = "live_video_record_iv_status")
    protected ImageView mVideoStatus;
    @ViewBinding(idStr = "live_video_record_iv_audio")
    protected ImageView mRecordAudio;
    @ViewBinding(idStr = "live_video_record_iv_light")
    protected ImageView mRecordLight;
    @ViewBinding(idStr = "live_video_record_tv_msg_toggle")
    protected TextView mMsgToggleView;
    @ViewBinding(idStr = "live_video_push_video_view")
    protected TXCloudVideoView mVideoView;
    @ViewBinding(idStr = "live_video_record_user_num")
    protected TextView mUserNum;
    @ViewBinding(idStr = "live_video_record_reward_num")
    protected TextView mRewardNum;
    @ViewBinding(idStr = "live_video_record_praise_num")
    protected TextView mPraiseNum;

    /**
     * Registered in onContinueCreate and unregistered in onDestroy; in between it delivers detail
     * events to onEventMainThread.
     */
    protected LiveEventBus mEventBus = new LiveEventBus();

    /** Stream address from the server; pushing starts only once checkPushUrl accepts it. */
    String mVideoPushURL;
    /**
     * setPushInfo compares the requested state with this and sends nothing when they match; since
     * it starts false, the setPushInfo(false) in onDestroy sends nothing unless something has set
     * this to true.
     */
    boolean mIsPushInfoSet = false;
    /** Ticks are counted only while the screen is resumed. */
    volatile boolean mIsResumed = false;
    /** Seconds live; LiveTimeHandler adds one a tick and shows it. */
    long mLiveTime = 0L;
    Handler mHandler = new LiveTimeHandler(this);
    ScaleGestureDetector mScaleGestureDetector;

    private TXLivePusher mLivePusher;
    private Timer mTimer;
    /**
     * Set only after startPusher returns 0 and cleared only by stopPush; a paused live still
     * counts as live for the status button and the exit dialog.
     */
    private boolean mIsLive = false;
    private boolean mAudioOn = true;
    private boolean mFlashOn = false;
    /**
     * Unrounded zoom kept between pinches so that small scale factors add up; only its rounded
     * value reaches the pusher.
     */
    private float mZoomScale = 1f;

    public LiveEventBus getEventBus() {
        return mEventBus;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onContinueCreate(savedInstanceState);
        // A failed registration is only logged; recording still works, but count updates and the
        // closed-elsewhere check never arrive.
        try {
            mEventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLivePusher = new TXLivePusher(getApplicationContext());
        mLivePusher.startCameraPreview(mVideoView);
        mScaleGestureDetector = new ScaleGestureDetector(this, new ZoomListener());
        mVideoView.setOnTouchListener(new ScaleGestureTouchListener(this));
        mTimeView.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
        mTipsView.setText(R.string.live_record_tip_ready);

        Bundle args = new Bundle();
        args.putString("ARG_LIVE_ROOM_ID", mRoomId);
        args.putString("ARG_LIVE_LECTURE_ID", mLectureId);
        addFragment(R.id.live_video_record_layout_msg, LiveVideoMessageFragment.class, args);

        // Both requests go out at creation; if the address comes back empty or not rtmp, the
        // status button asks for it again instead of pushing.
        loadPushUrl();
        setPushInfo(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
    }

    @Override
    protected void onPause() {
        mIsResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no tick is scheduled during teardown; the null check
        // covers a destroy before the pusher was created.
        stopTimer();
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
        }
        setPushInfo(false);
        try {
            mEventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void loadPushUrl() {
        getScheduler().sendOperation(new GetPushStreamInfoOperation(mLectureId, new PushStreamInfoCallback(this)));
    }

    /**
     * Asks the server to push this lecture's group chat to the device while recording.
     */
    private void setPushInfo(boolean isPush) {
        // Example: setPushInfo(true) while mIsPushInfoSet is already true sends nothing, and with
        // an empty lecture id neither true nor false is ever sent.
        if (mIsPushInfoSet == isPush || TextUtils.isEmpty(mLectureId)) {
            return;
        }
        getScheduler().sendOperation(new SetPushInfoRequest(mRoomId, mLectureId, isPush,
                new PushInfoSetCallback(this, isPush)));
    }

    /**
     * True when the stream address cannot be pushed to: empty or not an rtmp url.
     */
    boolean checkPushUrl() {
        return TextUtils.isEmpty(mVideoPushURL) || !mVideoPushURL.startsWith("rtmp://");
    }

    void startPush() {
        // A non-zero result leaves mIsLive false, the icon and tip unchanged and no timer running,
        // so the next press of the status button tries again.
        if (mLivePusher.startPusher(mVideoPushURL) != 0) {
            showToast(R.string.live_record_push_failed);
            return;
        }
        mIsLive = true;
        mVideoStatus.setImageResource(LiveResources.DrawableRes2.live_video_pause);
        mTipsView.setText(R.string.live_record_tip_living);
        startTimer();
    }

    /**
     * Stops the stream and the preview and leaves the screen.
     */
    void stopPush() {
        // Reached after the server ends the live in confirmEnd and when a detail event reports the
        // lecture closed; finish then leads on to onDestroy.
        stopTimer();
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        mIsLive = false;
        finish();
    }

    /**
     * Ends the live on the server; the stream stops once the server agrees.
     */
    void confirmEnd() {
        SetLiveStateRequest request = new SetLiveStateRequest(mRoomId, false, new NetworkOperation.OperationListener() {
            @Override
            public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
                // A null result or data falls to the last branch and shows the generic
                // close-failed toast; a refusal with a message shows that message instead, and the
                // live keeps running in both cases.
                CommonResult data = result == null ? null : (CommonResult) result.getData();
                if (data != null && data.success) {
                    setFlashLight(false);
                    setAudio(false);
                    stopPush();
                } else if (data != null && !TextUtils.isEmpty(data.errorMsg)) {
                    showToast(data.errorMsg);
                } else {
                    operationExecutedFailed(operation, null);
                }
            }

            @Override
            public void operationExecutedFailed(NetworkOperation operation, Exception e) {
                showToast(LiveResources.StringRes2.live_banner_live_close_failed);
            }
        });
        getScheduler().sendBlockOperation(this, request, LiveResources.StringRes2.live_banner_live_closing);
    }

    void setFlashLight(boolean on) {
        // When the pusher refuses, mFlashOn keeps its old value and the button is redrawn from it;
        // only a refused turn-on gets a toast, a refused turn-off is silent.
        if (mLivePusher.turnOnFlashLight(on)) {
            mFlashOn = on;
        } else if (on) {
            showToast(R.string.live_record_flash_front);
        }
        mRecordLight.setSelected(mFlashOn);
    }

    void setAudio(boolean on) {
        mAudioOn = on;
        mLivePusher.setMute(!on);
        mRecordAudio.setSelected(!on);
    }

    private void startTimer() {
        // Cancelling first keeps at most one timer; a cancelled java.util.Timer takes no new
        // tasks, so each start needs a new one. The task runs on the Timer's own thread, not the
        // main thread.
        stopTimer();
        mTimer = new Timer();
        mTimer.schedule(new LiveHeartbeatTask(this), TICK_MILLIS, TICK_MILLIS);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showExitDialog() {
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();
        // The listener receives mIsLive as it is when the dialog is built, not when a button is
        // pressed.
        dialog.setMessage(getString(mIsLive ? R.string.live_record_exit_live : R.string.live_record_exit))
                .setButtons(getString(LiveResources.StringRes2.live_banner_live_dialog_button_close),
                        getString(LiveResources.StringRes2.live_banner_live_dialog_button_cancel))
                .setOnButtonClickListener(new LiveExitDialogClickListener(this, mIsLive, dialog));
        showDialog(dialog, "live_exit_dialog");
    }

    @ClickResponder(idStr = "live_record_back")
    protected void onRecordBackClick(View view) {
        showExitDialog();
    }

    @ClickResponder(idStr = "live_video_record_iv_audio")
    protected void onAudioClick(View view) {
        setAudio(!mAudioOn);
    }

    @ClickResponder(idStr = "live_video_record_iv_camera")
    protected void onCameraClick(View view) {
        mLivePusher.switchCamera();
        if (mFlashOn) {
            setFlashLight(false);
        }
    }

    @ClickResponder(idStr = "live_video_record_iv_light")
    protected void onLightClick(View view) {
        setFlashLight(!mFlashOn);
    }

    /**
     * Starts the live, or pauses and resumes it once started.
     */
    @ClickResponder(idStr = "live_video_record_iv_status")
    protected void onPlaySwitchClick(View view) {
        // Three cases: not live with an unusable address refetches it; live and pushing pauses and
        // stops the clock; live but paused resumes and restarts it. This code never resets
        // mLiveTime, so a resume continues the count.
        if (!mIsLive) {
            if (checkPushUrl()) {
                loadPushUrl();
            } else {
                startPush();
            }
        } else if (mLivePusher.isPushing()) {
            mLivePusher.pausePusher();
            stopTimer();
            mVideoStatus.setImageResource(LiveResources.DrawableRes2.live_video_play);
            mTipsView.setText(R.string.live_record_tip_paused);
        } else {
            mLivePusher.resumePusher();
            startTimer();
            mVideoStatus.setImageResource(LiveResources.DrawableRes2.live_video_pause);
            mTipsView.setText(R.string.live_record_tip_living);
        }
    }

    @ClickResponder(idStr = "live_video_record_tv_msg_toggle")
    protected void onMsgToggleClick(View view) {
        if (mMsgLayout.getVisibility() == View.VISIBLE) {
            mMsgLayout.setVisibility(View.GONE);
            mMsgToggleView.setText("展开聊天内容");
            mMsgToggleView.setCompoundDrawablesWithIntrinsicBounds(LiveResources.DrawableRes2.live_record_arrow_up, 0, 0, 0);
        } else {
            mMsgLayout.setVisibility(View.VISIBLE);
            mMsgToggleView.setText("收起聊天内容");
            mMsgToggleView.setCompoundDrawablesWithIntrinsicBounds(LiveResources.DrawableRes2.live_record_arrow_down, 0, 0, 0);
        }
    }

    /**
     * Each detail the chat list loads refreshes the counts; a lecture closed elsewhere stops here
     * too.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LiveEvents.LiveDetailResponseEvent event) {
        LiveDetail detail = event.liveDetail;
        if (detail == null || detail.liveInfo == null) {
            return;
        }
        mUserNum.setText(String.valueOf(detail.liveInfo.mPartinNum));
        mRewardNum.setText(String.valueOf(detail.liveInfo.mThanksNum));
        mPraiseNum.setText(String.valueOf(detail.liveInfo.mSupportNum));
        // A closed status only stops the screen once pushing has started; before that the counts
        // still refresh but nothing closes.
        if (mIsLive && detail.liveInfo.mStatus == LiveConstants.LiveStatus.closed) {
            showToast(R.string.live_record_closed);
            stopPush();
        }
    }

    /**
     * Pinching zooms the camera, in whole steps from 1 to the pusher's maximum.
     */
    private final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example with max 5: scale 1 times factor 1.6 gives 1.6 and zoom 2; a later factor 4
            // gives 6.4, clamped to 5. A max below 1 still leaves 1.
            int max = mLivePusher.getMaxZoom();
            mZoomScale = Math.max(1f, Math.min(max, mZoomScale * detector.getScaleFactor()));
            mLivePusher.setZoom(Math.round(mZoomScale));
            return true;
        }
    }
}
