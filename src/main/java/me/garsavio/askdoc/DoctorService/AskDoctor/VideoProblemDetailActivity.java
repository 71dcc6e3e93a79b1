/*
 * Shows a problem-detail screen that adapts to a running live video call. When mInVideoLive is
 * set, it wakes and unlocks the display, shows a back-to-video button, and listens on the local
 * broadcast bus for countdown ticks, countdown end and hang-up. It shows the remaining time and
 * finishes the screen when the countdown ends or the call is hung up, and onDestroy unregisters
 * the receiver. The input bar is built without voice input during a live call, and lifecycle
 * callbacks report to the NBS tracing classes before calling super.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.MineProblemDetailActivity361;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.InputBottomBarFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemListHeaderFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemVoiceFragment;
import me.garsavio.base.emoji.MPEmojiPickerFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.IntentArgs;
import de.greenrobot.event.EventBus;

@LoginRequired
@NBSInstrumented
public class VideoProblemDetailActivity extends MineProblemDetailActivity361 implements TraceFieldInterface {

    /**
     * Read by onContinueCreate, initInputBottomBar and parseProblemDetail to choose between
     * live-video and normal behaviour.
     */
    @IntentArgs(key = "VideoConstant.Param.INTENT_KEY_IS_IN_VIDEO_LIVE")
    protected boolean mInVideoLive = false;

    /**
     * Registered only in live-video mode; LocalBroadcastManager delivers on the main thread, so it
     * can update mVideoTime directly.
     */
    final class VideoTimeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_TICK".equals(intent.getAction())) {
                mVideoTime.setText(intent.getStringExtra("VideoConstant.Param.INTENT_KEY_VIDEO_BD_COUNTDOWN_TICK"));
                // The text turns red once the sender sets the LESS_20 flag, and nothing here turns
                // it back.
                if (intent.getBooleanExtra("VideoConstant.Param.INTENT_KEY_VIDEO_BD_COUNTDOWN_LESS_20", false)) {
                    mVideoTime.setTextColor(getResources().getColor(AppResourceIds.ColorIds.text_red));
                }
            } else if ("VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_FINSH".equals(intent.getAction())) {
                // Shows the final tick text before the screen closes.
                mVideoTime.setText(intent.getStringExtra("VideoConstant.Param.INTENT_KEY_VIDEO_BD_COUNTDOWN_TICK"));
                finish();
            } else if ("VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_HANGUP".equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    public void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        if (mInVideoLive) {
            // These flags let the window show over the lock screen, turn the display on and keep
            // it awake during the call.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            View backToVideoBtn = findViewById(AppResourceIds.IdRes2.back_to_video);
            // The layout must contain back_to_video; otherwise findViewById returns null and this
            // line throws.
            backToVideoBtn.setVisibility(View.VISIBLE);
            initBackToVideo(backToVideoBtn);
        }
        // Runs after super so these action bar settings apply to the bar the base setup created.
        getCYSupportActionBar().showOverflowBtn(false);
        getCYSupportActionBar().setBackBtnListener(new VideoProblemCloseClickListener(this));
    }

    private void initBackToVideo(View v) {
        v.setOnClickListener(new VideoProblemBackClickListener(this));
        mVideoTime = (TextView) v.findViewById(AppResourceIds.IdRes2.back_to_video_time);
        // mVideoTime is assigned first because the receiver writes to it as soon as it is
        // registered.
        mVideoTimeReceiver = new VideoTimeReceiver();
        IntentFilter filter = new IntentFilter("VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_FINSH");
        filter.addAction("VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_COUNTDOWN_TICK");
        filter.addAction("VideoConstant.Action.ACTION_PLUGIN_VIDEO_BD_HANGUP");
        filter.setPriority(Integer.MAX_VALUE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoTimeReceiver, filter);
    }

    private TextView mVideoTime;
    private VideoTimeReceiver mVideoTimeReceiver;

    @Override
    protected void onDestroy() {
        // Null unless initBackToVideo ran, which happens only in live-video mode.
        if (mVideoTimeReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoTimeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    final void hideSoft() {
        // Any exception from hiding the keyboard is ignored.
        try {
            AppUtils.hideSoftInput(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initListHeader(int resId, EventBus eventBus) {
        MyProblemListHeaderFragment.init(resId, eventBus);
    }

    @Override
    protected void initInputBottomBar(int expandResId, String waterMarkTag, EventBus eventBus) {
        InputBottomBarFragment fragment = InputBottomBarFragment.init(getSupportFragmentManager(), expandResId, waterMarkTag, eventBus);
        fragment.setListView(this.getListView());
        // base is the container id shared by the voice, image and emoji pickers.
        int base = AppResourceIds.IdRes2.myproblem_layout_expand_bottom;
        // During live video the voice action is hidden and its fragment is never created.
        fragment.showVoiceAction(!mInVideoLive);
        if (!mInVideoLive) {
            MyProblemVoiceFragment.init(getSupportFragmentManager(), base, AppResourceIds.IdRes2.myproblem_layout_indicator, eventBus);
        }
        fragment.showMoreAction(false);
        MPImagePickerFragment.init(getSupportFragmentManager(), base, eventBus);
        MPEmojiPickerFragment.init(getSupportFragmentManager(), base, eventBus);
    }

    /**
     * Left empty; the action bar buttons are set in onContinueCreate and parseProblemDetail
     * instead.
     */
    @Override
    protected void initActionBar() {
    }

    @Override
    protected void parseProblemDetail(ProblemDetail problemDetail) {
        super.parseProblemDetail(problemDetail);
        // Hides these buttons again after the base class has parsed the detail.
        this.getCYSupportActionBar().showOverflowBtn(false);
        this.getCYSupportActionBar().showNaviBtn(false);
        if (mInVideoLive) {
            // The refresh broadcast goes out only in live-video mode.
            LocalBroadcastManager.getInstance(VideoProblemDetailActivity.this).sendBroadcast(new Intent("VideoConstant.Action.ACTION_PLUGIN_VIDEO_LIVE_REFRESH"));
        }

    }

    /*==============性能监测==============*/

    @Override
    public void onPostCreate( Bundle savedInstanceState )
    {
        // The NBS event is recorded before the superclass callback runs; the other three overrides
        // follow the same order.
        NBSEventTraceEngine.onPostCreateEvent( getClass( ).getSimpleName() );
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
