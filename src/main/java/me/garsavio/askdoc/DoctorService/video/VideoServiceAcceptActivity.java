/*
 * Shows an incoming video call. On create it wakes the screen over the lock screen, rings,
 * vibrates and starts a timeout timer. Accepting checks camera and microphone permission and then
 * hands the call extras to VideoServiceLiveActivity; hanging up stops the ring and terminates the
 * call through JfManager. A ringing phone call or a local ACTION_VIDEO_TERMED broadcast also
 * finishes the screen and opens the call's detail. Fields are filled by the companion processor
 * before onContinueCreate uses them, and onDestroy undoes the ring, vibration, receivers and
 * keyguard change.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.PermissionUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 视频接听中界面
 */
@NBSInstrumented
@ContentView(idStr = "fragment_video_service_accept")
public class VideoServiceAcceptActivity extends CYSupportNetworkActivity implements TraceFieldInterface
{
    /**
     * Filled by the companion processor from the extra with the same key. doWith passes this value
     * and the next three on unchanged to the live screen.
     */
    @IntentArgs(key = "extra_video")
    protected boolean mIsVideo;

    @IntentArgs(key = "mtc_user_data")
    protected VideoLiveInfo mVideoLiveInfo;

    @IntentArgs(key = "extra_number")
    protected String number;

    @IntentArgs(key = "extra_call_id")
    protected int mCallId;

    @ViewBinding(idStr = "video_service_accept_btn_accept")
    protected Button mAcceptBtn;

    @ViewBinding(idStr = "video_service_accept_btn_hangup")
    protected Button mHangupBtn;

    @ViewBinding(idStr = "video_service_accept_imageview_user_portrait")
    protected RoundedImageView mUserIcon;

    @ViewBinding(idStr = "video_service_accept_imageview_doc_portrait")
    protected RoundedImageView mDocIcon;

    @ViewBinding(idStr = "video_service_accept_textview_user_name")
    protected TextView mUserName;

    @ViewBinding(idStr = "video_service_accept_textview_doc_name")
    protected TextView mDocName;
    
    /**
     * Registered in registerHeadSetPlugReceiver and unregistered in onDestroy. The phone-state and
     * termination receivers follow the same pairing.
     */
    private HeadsetPlugReceiver mHeadsetPlugReceiver = null;

    private MediaPlayer mMediaPlayer;

    private Vibrator mVib;

    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted; it starts at 0.
     */
    private long mLastClickTime;

    public static final String HEADSET_ACTION = "android.intent.action.HEADSET_PLUG";

    public static final String ACTION_VIDEO_TERMED = "action_video_termed";

    private PhoneStateReceiver mBroadcastReceiverMgr;
    
    private VideoTermedReceiver mVideoTermedReceiver;
    
    private CountDownTimer mVideoCountDown;

    /**
     * Points at the current instance between onContinueCreate and onDestroy and is read through
     * instance(). It is null otherwise.
     */
    private static VideoServiceAcceptActivity sInstance;
    
    private AudioManager mAudioManager;

    /**
     * Kept so that onDestroy can re-enable the keyguard that was disabled on create.
     */
    private KeyguardLock mKeyguardLock;

    final class PhoneStateReceiver extends BroadcastReceiver
    {
        public final void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // When the phone starts ringing, the video call is terminated with an empty message,
            // the detail screen is opened and this screen finishes. Other call states are ignored.
            if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
            {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int callState = telephony.getCallState();
                switch (callState)
                {
                case TelephonyManager.CALL_STATE_RINGING:
                    JfManager.termed(mCallId, "");
                    gotoDetail();
                    showToast("呼入电话，视频已结束");
                    finish();
                    break;
                }
            }
        }
    }
    
    final class VideoTermedReceiver extends BroadcastReceiver {

        public VideoTermedReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            // Registered through LocalBroadcastManager, so only broadcasts sent within the app's
            // own process reach it. It shows the hangup tip, finishes, then opens the detail
            // screen.
            if (ACTION_VIDEO_TERMED.equals(intent.getAction())) {
                showToast(getString(R.string.video_hangup_tip));
                finish();
                gotoDetail();
            }
        }
    }

    public static VideoServiceAcceptActivity instance()
    {
        return sInstance;
    }
    
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            // The headset-plug broadcast's state extra is 0 when unplugged, which turns the
            // speakerphone on, and 1 when plugged in, which turns it off. Any other value changes
            // nothing.
            if (intent.hasExtra("state")){
                    if (intent.getIntExtra("state", 0) == 0){
                        mAudioManager.setSpeakerphoneOn(true);
                        
                    }else if (intent.getIntExtra("state", 0) == 1){
                        mAudioManager.setSpeakerphoneOn(false);
                    }
            }
        }
    }
    
    private void doWith()
    {
        // A call within 1000 ms of the last accepted one is ignored. The ringtone is stopped
        // before the launch so it does not keep looping.
        if (!isFastDoubleClick(1000))
        {
            if (mMediaPlayer != null)
            {
                mMediaPlayer.stop();
            }
            
            Intent intent = new Intent(VideoServiceAcceptActivity.this, VideoServiceLiveActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing live screen in the task is brought
            // forward and receives this intent instead of a second copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("extra_video", mIsVideo);
            intent.putExtra("extra_call_id", mCallId);
            intent.putExtra("extra_number", number);
            intent.putExtra("extra_is_call_referin", true);
            intent.putExtra("mtc_user_data", mVideoLiveInfo);
            startActivity(intent);
            
            // Finishing here runs onDestroy, which releases the player, stops the vibration and
            // unregisters the receivers.
            finish();
        }
    }

    @ClickResponder(idStr = "video_service_accept_btn_accept")
    protected void accept(View view)
    {
        // If both permissions are already granted, the call proceeds at once. Otherwise request
        // code 6 is sent, and onPermission continues from there.
        boolean cameraValid = PermissionUtils.isPermissionValid(this, Manifest.permission.CAMERA);
        boolean audioValid = PermissionUtils.isPermissionValid(this, Manifest.permission.RECORD_AUDIO);
        if (cameraValid && audioValid)
        {
            doWith();
        } else
        {
            requestPermissions(6, new String[] {
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO });
        }
        
    }
    
    @Override
    public void onPermission(int requestCode, boolean result,
            boolean cancel, String[] deniedPermissions) {
        super.onPermission(requestCode, result, cancel, deniedPermissions);
   
        // Only a granted request 6 proceeds. Any other outcome that reports denied permissions
        // shows the tip for the first denied one.
        if(6 == requestCode && result) {
            doWith();
        }else{
            if (deniedPermissions != null && deniedPermissions.length > 0) {
                showToast(PermissionUtils.getPermissionTip(this, deniedPermissions[0]));
            }
        }
    }
    
    @ClickResponder(idStr = "video_service_accept_btn_hangup")
    protected void hangup(View view)
    {
        if (mMediaPlayer != null)
        {
            mMediaPlayer.stop();
        }
        // finish is called before termed, so the screen starts closing while the call is ended
        // with the hangup tip as its message.
        finish();
        JfManager.termed(mCallId, getString(R.string.video_hangup_tip));
    }
    
    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        // Notifications are cleared before the base class creates the screen.
        JfManager.cancleAllNotification(getApplicationContext());
        super.onContinueCreate(savedInstanceState);
        
        setTitle("视频咨询");
        
        sInstance = this;

        try
        {
            // Any exception here is only logged. mKeyguardLock then stays null, and onDestroy
            // skips re-enabling the keyguard.
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardLock kl = km.newKeyguardLock("Lock");
            kl.disableKeyguard();
            mKeyguardLock = kl;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // These flags let the window show over the lock screen, switch the screen on and keep it
        // on while ringing.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Portraits, and later the names, are set only when call data came with the intent.
        if (mVideoLiveInfo != null)
        {
            mUserIcon.setImageURL(mVideoLiveInfo.userImage, this);
            mDocIcon.setImageURL(mVideoLiveInfo.docImage, this);
        }

        registerReceiverMgr();
        mVideoTermedReceiver = new VideoTermedReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoTermedReceiver,
                new IntentFilter(ACTION_VIDEO_TERMED));
        
        registerHeadSetPlugReceiver();
        
        // Ring, vibration and timer start together. onDestroy stops each of them.
        startRingtone();
        vibrate();
        becomeCountDown();

        // The remind message is shown once and then blanked, so the same VideoLiveInfo object that
        // doWith passes on carries no message to show again.
        if (mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.remindMsg))
        {
            showToast(mVideoLiveInfo.remindMsg, Toast.LENGTH_LONG);
            mVideoLiveInfo.remindMsg = "";
        }
        
        if (mVideoLiveInfo != null )
        {
            mUserName.setText(mVideoLiveInfo.username);
            mDocName.setText(mVideoLiveInfo.docName);
        }
    }

    @Override
    protected void onDestroy()
    {
        sInstance = null;

        try
        {
            mVideoCountDown.cancel();
            mVideoCountDown = null;

            // The player is stopped, released and nulled, so no later stop touches a released
            // player.
            if (mMediaPlayer != null)
            {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            mVib.cancel();
            
            unregisterReceiver(mBroadcastReceiverMgr);
            unregisterReceiver(mHeadsetPlugReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoTermedReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Re-enables the keyguard only if disabling it succeeded on create.
        if (mKeyguardLock != null)
        {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        
        super.onDestroy();
    }

    private void startRingtone()
    {
        try
        {
            // MediaPlayer.create returns null when the default ringtone cannot be played, for
            // example when none is set. The bundled sound is then used instead.
            mMediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());
            // 获取不到声音的时候，使用默认的声音
            if (mMediaPlayer == null)
            {
                mMediaPlayer = MediaPlayer.create(this, R.raw.rain_in_march);
            }
            // Looping keeps it ringing until stop is called on accept, on hangup or in onDestroy.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private Uri getSystemDefultRingtoneUri()
    {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    private void vibrate()
    {
        mVib = ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE));
        // The pattern is off 400 ms, on 500 ms, off 100 ms, on 2000 ms. Repeat index 0 restarts it
        // from the beginning, giving a 3000 ms cycle until cancel in onDestroy.
        long[] ls = new long[]
        { 400L, 500L, 100L, 2000L };
        mVib.vibrate(ls, 0);
    }
    
    final void gotoDetail() {
        // Does nothing without a video id. The boolean extra is true only when isDirect is exactly
        // the string "true".
        if (mVideoLiveInfo != null && !TextUtils.isEmpty(mVideoLiveInfo.videoId)) {
            NV.o(
                    this,
                    VideoServiceDetailActivity.class, 
                    "z0", mVideoLiveInfo.videoId, 
                    "is_from_video",
                    "true".equals(mVideoLiveInfo.isDirect));
        }
    }
    
    private void registerHeadSetPlugReceiver() {
        // mAudioManager must be set before registering, since onReceive uses it. The headset
        // broadcast is sticky, so registering delivers the current plug state at once and sets the
        // speakerphone straight away.
        mAudioManager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter(HEADSET_ACTION);
        registerReceiver(mHeadsetPlugReceiver, intentFilter);
    }
    
    private void becomeCountDown() {
        // 无人接听时超时取消
        mVideoCountDown = new VideoCallTimeoutTimer(this);
        mVideoCountDown.start();
    }
    
    /**
     * Left empty so the back key cannot dismiss the incoming call. The screen leaves through
     * accept, hangup or a receiver finishing it.
     */
    @Override
    public void onBackPressed() {
        
    }
    
    private void registerReceiverMgr()
    {
        mBroadcastReceiverMgr = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The large priority places this receiver early among ordered receivers of the phone-state
        // broadcast.
        filter.setPriority(100000000);
        registerReceiver(mBroadcastReceiverMgr, filter);
    }
    
    /**
     * Returns true when the last accepted click was less than mdlTime ms ago, and only accepted
     * clicks update mLastClickTime. With 1000: a click accepted at 5000, then one at 5600 gives
     * 600 and is rejected, and one at 6100 gives 1100 and is accepted. A gap of exactly 0 is
     * accepted.
     */
    public boolean isFastDoubleClick(int mdlTime){
        long time = System.currentTimeMillis();
        long timeD = Math.abs(time - mLastClickTime);
        if (0< timeD && timeD < mdlTime) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * These four lifecycle hooks report the activity's simple name to the performance-tracing
     * agent before delegating to the base class.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

}
