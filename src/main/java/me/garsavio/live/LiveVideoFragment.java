/*
 * Plays a live room's video inside a support Fragment, either as a single live stream or as a
 * replay built from consecutive VOD segments, and drives a TXLivePlayer from lifecycle callbacks,
 * clicks, network changes, EventBus events and broadcasts. setVideoLiveParams picks the mode from
 * the LiveDetail and loads the URLs. startPlayByActivityType and startPlay then validate a URL,
 * configure the player and start it. onPlayEvent reacts to player events by moving the seek bar,
 * chaining to the next segment, or showing tips and a reload button. The replay seek bar spans the
 * summed duration of every segment, so positions are converted back and forth between that total
 * and a segment index plus offset. mActivityType, mVideoStatus, mCurrentVodUrlIndex and
 * mRequestStreamStatus are shared by all these paths.
 */
package me.garsavio.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.cyutil.os.NetworkUtils;
import me.garsavio.cyutil.os.ViewUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.live.model.LiveVideoVodUrl;
import me.garsavio.live.model.SetLiveStateRequest;
import me.garsavio.live.model.SupportRequest;
import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.live.widget.CYTXCloudVideoView;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.widget.CheckableImageView;
import me.skyun.broadcastex.api.BroadBusReceiver;

/**
 * The fragment is its own touch listener, editor-action listener and player listener. startPlay
 * installs it on the player and stopPlay removes it, so player events stop arriving after a stop.
 */
@ContentView(idStr = "fragment_live_video")
public class LiveVideoFragment extends CYDoctorNetworkFragment implements View.OnTouchListener, TextView.OnEditorActionListener, ITXLivePlayListener {

    /**
     * Render target passed to setPlayerView in startPlay; it also receives the drag listener and
     * this fragment's resume, pause and destroy calls.
     */
    @ViewBinding(idStr = "live_video_view")
    protected CYTXCloudVideoView mVideoView;

    @ViewBinding(idStr = "live_video_layout_living")
    protected ViewGroup mLivingLayout;
    @ViewBinding(idStr = "live_video_tv_online_num")
    protected TextView mOnlineNum;

    @ViewBinding(idStr = "live_video_layout_replay")
    protected ViewGroup mReplayLayout;

    @ViewBinding(idStr = "live_video_layout_cache_strategy")
    protected ViewGroup mCacheStrategyLayout;

    @ViewBinding(idStr = "live_video_seekbar")
    protected SeekBar mSeekBar;

    /**
     * Most methods read mLiveDetail.liveInfo without a null check, so a detail with liveInfo must
     * be present before the view is built. RoomDetailEvent and LiveDetailLoadedEvent replace it
     * later.
     */
    @IntentArgs(key = "z13")
    protected LiveDetail mLiveDetail;

    boolean mStartSeek = false;
    /**
     * Wall-clock time in milliseconds of the last progress event that onPlayEvent accepted; later
     * events within 500 ms of it are ignored.
     */
    long mTrackingTouchTS = 0;

    @ViewBinding(idStr = "live_video_tv_time")
    protected TextView mTimeView;
    @ViewBinding(idStr = "live_video_tv_total_time")
    protected TextView mTotalTimeView;//总时间

    @ViewBinding(idStr = "live_video_tv_tips")
    protected TextView mTipsView;

    @ViewBinding(idStr = "live_video_tv_reload")
    protected TextView mReloadView;

    @IntentArgs(key = "ARG_LIVE_VIDEO_SEG_ID")
    protected String mVedioSegID;

    @ViewBinding(idStr = "live_video_iv_play")
    protected ImageView mPlayView;

    @ViewBinding(idStr = "live_video_iv_full_screen")
    protected ImageView mFullScreenView;

    @ViewBinding(idStr = "live_close_switch")
    protected TextView mCloseSwitch;

    public static String ACTION_VIDEO_PLAY_URL = "LiveVideoFragment.ACTION_VIDEO_URL";

    /**
     * Last live URL accepted by setVideoLiveParams; comparing against it keeps a refresh with the
     * same URL from touching the mode or the URL.
     */
    private String mVideoLiveUrl;
    /**
     * Segments of the current replay: either the detail's full list or a one-element list holding
     * a single chosen segment. The seek bar range and every progress conversion are computed over
     * this list.
     */
    private ArrayList<LiveVideoVodUrl> mVideoVodUrls;
    private int mCurrentVodUrlIndex = 0;//当前播放的视频片段index
    /**
     * Consumed by onPlayEvent on event 2004, which seeks there and resets it to 0, so it applies
     * only to the next start.
     */
    private int mCurrentVodUrlSeek = 0;//当前播放的视频片段的播放时间，用于seek

    /**
     * 2 means a live stream and 3 a replay, as chosen by setVideoLiveParams; 0 until then, and
     * checkPlayUrl rejects every URL for any other value.
     */
    private int mActivityType;
    /**
     * Set by checkPlayUrl and passed to startPlay. 0 and 1 are the live rtmp and flv cases; 2, 3
     * and 4 are replay flv, m3u8 and mp4, which isSupportPlayBackgroud treats as pausable.
     */
    private int mVideoType;
    private TXLivePlayer mLivePlayer;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Starts at 1 but falls back to 3 when restored from a saved state that lacks the key.
     */
    private int mCacheStrategy = 1;
    /**
     * Player state as this fragment tracks it: 1 after startPlay succeeds, 2 initially and after
     * stopPlay, 3 after onPlayClick pauses a replay.
     */
    private int mVideoStatus = 2;
    private boolean isFullScreen;
    /**
     * Lets the first onResume of a replay start playback; later resumes only continue a replay
     * that was playing.
     */
    private boolean mIsFirstShow = true;

    /**
     * Created once and reused, so each close-switch click shows the same dialog under DIALOG_TAG.
     */
    CYAlertDialogFragment mSwitchDialog;
    private String DIALOG_TAG = "DIALOG_VIDEO_TAG";

    private static final String KEY_CACHE_STRATEGY = "LiveVideoFragment.KEY_CACHE_STRATEGY";
    private static final String KEY_VIDEO_STATUS = "LiveVideoFragment.KEY_VIDEO_STATUS";

    @ViewBinding(idStr = "live_video_layout_portrait")
    protected ViewGroup mPortraitLayout;

    @ViewBinding(idStr = "live_video_layout_msg")
    protected ViewGroup mMsgLayout;
    @ViewBinding(idStr = "live_video_layout_msg_list")
    protected ViewGroup mMsgListLayout;
    @ViewBinding(idStr = "live_video_tv_msg_toggle")
    protected TextView mMsgToggleView;
    @ViewBinding(idStr = "live_video_layout_landscape")
    protected ViewGroup mLandscapeLayout;
    @ViewBinding(idStr = "live_video_et_landscape_input")
    protected EditText mLandscapeInputView;

    /**
     * Copied from mLiveDetail only in onCreate; later detail events do not refresh it.
     */
    protected LiveDetail.RoomInfo mRoomInfo;
    @ViewBinding(idStr = "live_video_iv_praise")
    protected CheckableImageView mPraiseView;
    @IntentArgs(key = "ARG_LIVE_ROOM_ID")
    protected String mRoomId;
    /**
     * Taken from the host in onAttach only when the host is a LiveDetailActivity; otherwise it
     * stays null.
     */
    protected EventBus mEventBus;

    /**
     * Posts mRunnable mDelayTime (3000 ms) after the view is created and after each switch to full
     * screen.
     */
    private Handler mHandler = new Handler();
    /**
     * Once true, onTouch stops cancelling mRunnable; entering full screen resets it to false so
     * the next touch cancels again.
     */
    boolean mInitDisplay = false;
    private long mDelayTime = 3000L;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set only when the user taps "continue playing" on the mobile-data warning; after that,
     * neither checkNetworkSateChange nor isWaitingForMobileConsent holds playback back on mobile
     * data.
     */
    private boolean mCanPlayWithoutWifi = false;

    /**
     * While true, progress events from the player leave the seek bar alone, so dragging is not
     * overwritten.
     */
    boolean mIsDragProgress = false;
    int mStartProgress = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so the bus is already known when onCreate registers this
        // fragment.
        if(activity instanceof LiveDetailActivity){
            mEventBus = ((LiveDetailActivity)activity).getEventBus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration errors are printed and swallowed, so the fragment still starts, but without
        // EventBus delivery.
        try{
            if(mEventBus!=null){
                mEventBus.register(this);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Records whether the activity window is currently full screen; the full-screen icon and
        // the bar backgrounds follow it.
        isFullScreen = ViewUtils.isFullScreen(getActivity());
        if (null != mLiveDetail && mLiveDetail.roomInfo != null) {
            mRoomInfo = mLiveDetail.roomInfo;
        }
        // initVideo creates the player and restores saved state before the view exists, so
        // initView and onResume see the restored mActivityType and mVideoStatus.
        initVideo(savedInstanceState);

        // 注册网络变化广播
        getActivity().registerReceiver(mNetStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing null makes the check query the active network itself; it only runs now because
        // checkNetworkSateChange does nothing until getView is non-null.
        checkNetworkSateChange(null);
        setBottomBarVisible(true);
        // Broadcasts the starting segment id to the activity.
        new IntentEx("live.action.on_play_next_seg").putSimpleExtras(mVedioSegID).activityBroadcast(getActivity());
        // Schedules mRunnable; a click on the root or video view, or the first touch, removes it
        // before it runs.
        mHandler.postDelayed(mRunnable, mDelayTime);
        mFullScreenView.setImageResource(isFullScreen ? LiveResources.DrawableRes2.live_video_normal_screen : LiveResources.DrawableRes2.live_video_full_screen);
        setBottomBackground();
    }

    @ClickResponder(idStr = "live_close_switch")
    public void onCloseSwitchClick(View view) {
        // The dialog is built once, but its message, buttons and listener are set again on every
        // click.
        if (null == mSwitchDialog) {
            mSwitchDialog = new CYAlertDialogFragment();
        }
        mSwitchDialog.setMessage(getString(LiveResources.StringRes2.live_banner_live_dialog_close_title))
                .setButtons(getString(LiveResources.StringRes2.live_banner_live_dialog_button_close), getString(LiveResources.StringRes2.live_banner_live_dialog_button_cancel))
        .setOnButtonClickListener(new CloseSwitchButtonListener(this));
        mSwitchDialog.show(getFragmentManager(), DIALOG_TAG);
    }

    /**
     * Reads the room id from mLiveDetail.roomInfo rather than mRoomInfo, and sends a blocking
     * request with false as the new state and a closing message.
     */
    final void requestCloseLive() {
        CloseLiveCallback closeCallback = new CloseLiveCallback(this);
        SetLiveStateRequest request = new SetLiveStateRequest(mLiveDetail.roomInfo.mId, false, closeCallback);
        String msg = getString(LiveResources.StringRes2.live_banner_live_closing);
        getScheduler().sendBlockOperation(getActivity(), request, msg);
    }

    /**
     * A null argument means refresh from mLiveDetail; a non-null one replaces the replay list with
     * just that segment. Live mode (2) is chosen only while the live status is ongoing and the
     * detail's live URL differs from the current one. Replay mode (3) is chosen when the status is
     * closed and a VOD list exists. In any other case mActivityType keeps its value.
     */
    protected void setVideoLiveParams(LiveVideoVodUrl liveVideoVodUrl) {
        boolean setVodUrl = false;
        if (mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing
                && (mLiveDetail.mVideoLiveUrl != null && !mLiveDetail.mVideoLiveUrl.equals(this.mVideoLiveUrl))) {
            mActivityType = 2;
            this.mVideoLiveUrl = mLiveDetail.mVideoLiveUrl;
            new StringBuilder("setVideoLiveParams mVideoLiveUrl: ").append(mVideoLiveUrl).append(this);
        } else if (mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.closed
                && mLiveDetail.mVideoVodUrls != null) {
            mActivityType = 3;
            // A replay refresh restarts from the first segment only when the list changes.
            if (liveVideoVodUrl == null && !mLiveDetail.mVideoVodUrls.equals(this.mVideoVodUrls)) {//liveVideoVodUrl==null 说明是刷新
                this.mVideoVodUrls = mLiveDetail.mVideoVodUrls;
                setVodUrl = true;
            } else if (null != liveVideoVodUrl) {//liveVideoVodUrl!=null 说明需要点击小节播放
                // A one-element list makes the seek bar, getTotalDuration and every progress
                // conversion cover only the chosen segment.
                this.mVideoVodUrls = new ArrayList<LiveVideoVodUrl>(1);
                this.mVideoVodUrls.add(liveVideoVodUrl);
                setVodUrl = true;
            }
            if (setVodUrl) {
                // The index and the seek bar are reset only when the list actually changed, so an
                // unchanged refresh keeps the current position.
                mCurrentVodUrlIndex = 0;
                new StringBuilder("setVideoLiveParams mVideoVodUrls: ").append(mVideoVodUrls).append(this);
                if (mSeekBar != null) {
                    mSeekBar.setMax(getTotalDuration());
                    mSeekBar.setProgress(0);
                }
            }
        }
    }

    /**
     * Negative durations count as 0, so the durations 60, -1 and 30 give a total of 90.
     */
    private int getTotalDuration() {
        int ret = 0;
        if (mVideoVodUrls != null) {
            for (LiveVideoVodUrl vodUrl : mVideoVodUrls) {
                ret += vodUrl.mDuration >= 0 ? vodUrl.mDuration : 0;
            }
        }
        return ret;
    }

    /**
     * Subtracts durations until the remainder goes negative. With durations 60, 90 and 30,
     * progress 100 leaves 40 after the first segment and -50 after the second, giving index 1.
     * Progress 180 (the full total) ends at 0, never goes negative, and gives -1.
     */
    private int getVodUrlByProgress(int progress) {
        if (mVideoVodUrls != null) {
            for (int i = 0; i < mVideoVodUrls.size(); i++) {
                LiveVideoVodUrl url = mVideoVodUrls.get(i);
                progress -= url.mDuration;
                if (progress < 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the segment index and the offset inside it. With durations 60, 90 and 30, progress
     * 100 gives (1, 40). A progress at or past the total walks off the end and returns index 0
     * with whatever remains, so 180 gives (0, 0).
     */
    private Pair<Integer, Integer> getVodCurrentProgress(int progress) {
        if (mVideoVodUrls != null) {
            for (int i = 0; i < mVideoVodUrls.size(); i++) {
                LiveVideoVodUrl url = mVideoVodUrls.get(i);
                if(progress<url.mDuration){
                    return new Pair<>(i, progress);
                }
                progress -= url.mDuration;
            }
        }
        return new Pair<>(0, progress);
    }

    /**
     * Inverse of getVodCurrentProgress: adds the durations of all segments before index to the
     * offset. With durations 60, 90 and 30, (1, 40) gives 100.
     */
    private int getTotalProgressByCurrent(int index, int current) {
        int resultProgress = current;
        if (mVideoVodUrls != null) {
            for (int i = 0; i < mVideoVodUrls.size(); i++) {
                if (i < index) {
                    LiveVideoVodUrl url = mVideoVodUrls.get(i);
                    resultProgress += url.mDuration;

                } else {
                    break;
                }
            }
        }
        return resultProgress;
    }

    private String getTimeTextByProgress(int factProgress, int totalProgress) {
        return String.format("%s/%s", getFactTimeTextByProgress(factProgress), getTotalTimeTextByProgress(totalProgress));
    }

    /**
     * Treats the value as seconds and adds an hours field only when there is at least one full
     * hour: 125 gives "02:05", and 3725 gives "01:02:05".
     */
    final String getFactTimeTextByProgress(int progress) {
        StringBuilder sb = new StringBuilder();
        int d = progress/3600;
        if(d>0){
            sb.append(String.format(Locale.getDefault(), "%02d:", d));
        }
        sb.append(String.format(Locale.getDefault(), "%02d:%02d", progress%3600/60, progress%60));
        return sb.toString();
    }

    /**
     * Same formatting as getFactTimeTextByProgress; it is used for the total-duration label.
     */
    final String getTotalTimeTextByProgress(int progress) {
        StringBuilder sb = new StringBuilder();
        int d = progress/3600;
        if(d>0){
            sb.append(String.format(Locale.getDefault(), "%02d:", d));
        }
        sb.append(String.format(Locale.getDefault(), "%02d:%02d", progress%3600/60, progress%60));
        return sb.toString();
    }

    /**
     * Cancelling mRunnable first keeps a pending delayed action from running right after the user
     * toggles the controls.
     */
    @ClickResponder(idStr = {"live_video_layout_root", "live_video_view"})
    public void onRootLayoutClick(View v) {
        mHandler.removeCallbacks(mRunnable);
        setChoiceVisibility(isShowChoice() ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads whichever bar belongs to the current mode; for any mode other than 2 or 3 it reports
     * false.
     */
    final boolean isShowChoice() {
        int visibility = View.GONE;
        if (mActivityType == 2) {
            visibility = mLivingLayout.getVisibility();
        } else if (mActivityType == 3) {
            visibility = mReplayLayout.getVisibility();
        }
        return visibility == View.VISIBLE;
    }

    public void setChoiceVisibility(int visibility) {
        // The guard skips every change while the fragment has no activity, since getResources and
        // the broadcast need one.
        if (getActivity() != null) {
            // The cache-strategy panel is always closed, whichever way the bars are toggled.
            mCacheStrategyLayout.setVisibility(View.GONE);
            if (mActivityType == 2) {
                mLivingLayout.setVisibility(visibility);
            } else if (mActivityType == 3) {
                mReplayLayout.setVisibility(visibility);
            }

            if (visibility == View.VISIBLE) {
                // The full-screen button is hidden by setting its width to 0, not by changing its
                // visibility.
                ViewUtils.setViewWidth(mFullScreenView, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                ViewUtils.setViewWidth(mFullScreenView, 0);
            }

            // The close switch is shown only to admins, and only while the live is ongoing;
            // non-admins leave it as it is.
            if(null != mLiveDetail.userInfo && mLiveDetail.userInfo.mRole == LiveUserInfo.Role.admin){
                if(mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing){
                    mCloseSwitch.setVisibility(visibility);
                }else{
                    mCloseSwitch.setVisibility(View.GONE);
                }
            }
            // The landscape input bar follows the requested visibility only for an ongoing live in
            // landscape orientation; otherwise it is forced off.
            if(mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                mLandscapeLayout.setVisibility(visibility);
            }else{
                mLandscapeLayout.setVisibility(View.GONE);
            }
            // Tells the activity the new visibility so it can keep its own views in step.
            new IntentEx("LiveVideoFragment.action.on_screen_click")
                    .putSimpleExtras(visibility)
                    .activityBroadcast(getActivity());
        }
    }

    @ClickResponder(idStr = "live_video_tv_reload")
    public void onClickReload(View v) {
        // The branch is chosen from the reload button's current text, which checkNetworkSateChange
        // and doTxVideoError set: "continue playing" grants mobile-data consent, "reload video"
        // asks for a fresh live status, and any other text simply restarts.
        if (mReloadView.getText().toString().equals(getText(LiveResources.StringRes2.live_continue_playing))) {
            mCanPlayWithoutWifi = true;
            // The network receiver is unregistered and nulled so onDestroy does not unregister it
            // a second time and later network changes no longer stop playback.
            getActivity().unregisterReceiver(mNetStateReceiver);
            mNetStateReceiver = null;
            startPlayByActivityType();
        } else if (TextUtils.equals(mReloadView.getText().toString(), getString(LiveResources.StringRes2.live_reload_video))) {//重新加载,请求直播状态
            // The flag makes onEventMainThread act on the detail that comes back from this
            // refresh.
            mRequestStreamStatus = true;
            mEventBus.post(new LiveEvents.LiveDetailRefreshEvent());
        } else {
            startPlayByActivityType();
        }
        // Every branch hides the button and shows the connecting tip, even before the outcome is
        // known.
        mReloadView.setVisibility(View.GONE);
        mTipsView.setText(LiveResources.StringRes2.live_connecting);
    }

    /**
     * Set when a status refresh is requested from onClickReload or startPlayByActivityType, and
     * cleared once the matching loaded event has been handled.
     */
    private boolean mRequestStreamStatus = false;

    /**
     * Loaded events that arrive while no refresh is pending, or after the activity has started
     * finishing, are ignored. If the detail reports the stream as live, playback restarts;
     * otherwise the tips show the error state without reporting it.
     */
    public void onEventMainThread(LiveEvents.LiveDetailLoadedEvent event) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && mRequestStreamStatus) {
            if(null != event.liveDetail){
                mLiveDetail = event.liveDetail;
                if (mLiveDetail.liveInfo.mActualStatus) {//是否直播中
                    startPlayByActivityType();
                } else {
                    doTxVideoError(false);
                }
            }else{
                doTxVideoError(false);
            }
            mRequestStreamStatus = false;
        }
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // getVideoVodUrl returns null for an empty or "-1" segment id, which makes this the
        // refresh case; it has to run first so that mActivityType is known before the layouts
        // below are shown.
        setVideoLiveParams(getVideoVodUrl(mVedioSegID));
        if (mActivityType != 2) {
            mOnlineNum.setVisibility(View.GONE);
        } else {
            mOnlineNum.setVisibility(View.VISIBLE);
            if (mLiveDetail != null && mLiveDetail.liveInfo != null) {
                mOnlineNum.setText(mLiveDetail.liveInfo.mPartinNum + "");
            }
        }
        // Sets the seek bar range from the loaded segments again, because setVideoLiveParams only
        // touches mSeekBar when the list changed and the bound view exists.
        mSeekBar.setMax(getTotalDuration());
        mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        mVideoView.setDragListener(new VideoDragListener(this));

        // Both bars are hidden first, so at most the one matching mActivityType ends up visible.
        mReplayLayout.setVisibility(View.GONE);
        mLivingLayout.setVisibility(View.GONE);

        if (mActivityType == 2) {
            mLivingLayout.setVisibility(View.VISIBLE);
        } else if (mActivityType == 3) {
            mReplayLayout.setVisibility(View.VISIBLE);
            mFullScreenView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts a total seek bar position into a segment and offset. If that lands in another
     * segment while playing (status 1), the segment is started and the offset is kept in
     * mCurrentVodUrlSeek for event 2004 to apply. Otherwise the current player seeks to the
     * offset.
     */
    final void stopTrackingTouch(int progress) {
        if (mLivePlayer != null) {
            Pair<Integer, Integer> mCurrentInfo = getVodCurrentProgress(progress);
            if (mCurrentInfo.first != mCurrentVodUrlIndex && mVideoStatus == 1) {
                mCurrentVodUrlIndex = mCurrentInfo.first;
                mCurrentVodUrlSeek = mCurrentInfo.second;
                if (mCurrentVodUrlIndex >= 0 && mCurrentVodUrlIndex < mVideoVodUrls.size()) {
                    String videoUrl = mVideoVodUrls.get(mCurrentVodUrlIndex).mVideoUrl;
                    startPlay(videoUrl);
                } else {
                    // An out-of-range index falls back to a play-button click, which runs
                    // onPlayClick with the current state.
                    mPlayView.performClick();
                }
            } else {
                mLivePlayer.seek(mCurrentInfo.second);
            }
        }
    }

    /**
     * Only replays respond. Status 2 starts from the seek bar position, status 1 pauses or stops,
     * and status 3 resumes or restarts from the seek bar. Live mode ignores the button.
     */
    @ClickResponder(idStr = "live_video_iv_play")
    protected void onPlayClick(View v) {
        if (mActivityType == 3) {
            if (mVideoStatus == 2) {
                Pair<Integer, Integer> currentInfo = getVodCurrentProgress(mSeekBar.getProgress());
                mCurrentVodUrlIndex = currentInfo.first;
                mCurrentVodUrlSeek = currentInfo.second;
                String videoUrl = mVideoVodUrls.get(mCurrentVodUrlIndex).mVideoUrl;
                startPlay(videoUrl);
                mReloadView.setVisibility(View.GONE);
            } else if (mVideoStatus == 1) {
                // Only the replay video types (2, 3, 4) pause in place; any other type is fully
                // stopped, and the next click restarts it through status 2.
                if (isSupportPlayBackgroud(mVideoType)) {
                    mLivePlayer.pause();
                    mVideoStatus = 3;
                    refreshVodPlayView(3);
                } else {
                    stopPlay();
                }
            } else if (mVideoStatus == 3) {
                if (isSupportPlayBackgroud(mVideoType)) {
                    mLivePlayer.resume();
                    mVideoStatus = 1;
                    refreshVodPlayView(1);
                } else {
                    // A stopped stream of another type cannot resume, so it is restarted at the
                    // segment and offset under the seek bar.
                    Pair<Integer, Integer> currentInfo = getVodCurrentProgress(mSeekBar.getProgress());
                    mCurrentVodUrlIndex = currentInfo.first;
                    mCurrentVodUrlSeek = currentInfo.second;
                    String videoUrl = mVideoVodUrls.get(mCurrentVodUrlIndex).mVideoUrl;
                    startPlay(videoUrl);
                    mReloadView.setVisibility(View.GONE);
                }
            }
        }
    }

    @ClickResponder(idStr = {"live_video_iv_full_screen", "live_video_iv_portrait_screen"})
    protected void onFullScreenClick(View v) {
        // The rotation itself is requested by broadcast, 2 for full screen and 1 for portrait;
        // this method only records isFullScreen and restarts the delayed runnable when going full
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            new IntentEx("live.action.orientation_changed")
                    .putSimpleExtras(2)
                    .activityBroadcast(getActivity());
            isFullScreen = true;
            mInitDisplay = false;
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, mDelayTime);
        } else {
            new IntentEx("live.action.orientation_changed").putSimpleExtras(1)
                    .activityBroadcast(getActivity());
            isFullScreen = false;
        }
        setBottomBackground();
    }

    /**
     * Shows the cache-strategy panel when it is hidden and hides it otherwise.
     */
    @ClickResponder(idStr = "live_video_tv_cache_selected")
    protected void onSelectedCacheClick(View v) {
        if (mCacheStrategyLayout.getVisibility() != View.VISIBLE) {
            mCacheStrategyLayout.setVisibility(View.VISIBLE);
        } else {
            mCacheStrategyLayout.setVisibility(View.GONE);
        }
    }

    private void setBottomBackground() {
        // Both the replay bar and the full-screen button switch backgrounds together, according to
        // isFullScreen.
        mReplayLayout.setBackgroundResource(isFullScreen ? LiveResources.DrawableRes2.live_video_bar_bg : LiveResources.DrawableRes2.white_to_black_bg);
        mFullScreenView.setBackgroundResource(isFullScreen ? LiveResources.DrawableRes2.live_video_bar_bg : LiveResources.DrawableRes2.white_to_black_bg);
    }

    private void initVideo(Bundle savedInstanceState) {
        mPlayConfig = new TXLivePlayConfig();
        // The connect retry count is fixed at 3 here; startPlay applies this config on every
        // start.
        mPlayConfig.setConnectRetryCount(3);

        // The player is created once with the application context and reused for every URL until
        // onDestroy stops it.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(getAppContext());
        }
        // Restoring mActivityType only when its key exists keeps the value a fresh fragment would
        // get; the status defaults to 2, so no restored fragment believes it is playing.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("ARG_LIVE_VIDEO_ACTIVITY_TYPE")) {
                mActivityType = savedInstanceState.getInt("ARG_LIVE_VIDEO_ACTIVITY_TYPE");
            }
            mCacheStrategy = savedInstanceState.getInt(KEY_CACHE_STRATEGY, 3);
            mVideoStatus = savedInstanceState.getInt(KEY_VIDEO_STATUS, 2);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These three keys are the ones initVideo reads back.
        outState.putInt("ARG_LIVE_VIDEO_ACTIVITY_TYPE", mActivityType);
        outState.putInt(KEY_CACHE_STRATEGY, mCacheStrategy);
        outState.putInt(KEY_VIDEO_STATUS, mVideoStatus);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A replay starts on the first resume unless mobile-data consent is pending. Later resumes
        // act only if it was playing: pausable types resume, and other types restart on API 23 and
        // above, matching onPause, which stops them only there.
        if (mActivityType == 3) {
            if (mIsFirstShow) {
                mIsFirstShow = false;
                if (!isWaitingForMobileConsent()) {
                    startPlayByActivityType();
                }
            } else if (mVideoStatus == 1) {
                if (isSupportPlayBackgroud(mVideoType)) {
                    if (mLivePlayer != null) {
                        mLivePlayer.resume();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        startPlayByActivityType();
                    }
                }
            }
        } else if (mActivityType == 2 && !isWaitingForMobileConsent()) {
            // Live restarts on resume because onPause fully stopped it, unless mobile data is
            // still awaiting the user's consent.
            startPlayByActivityType();
        }

        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    /**
     * True only when no consent has been given yet and the active network is connected mobile
     * data; a missing activity or network counts as not waiting.
     */
    private boolean isWaitingForMobileConsent() {
        if (mCanPlayWithoutWifi || getActivity() == null) {
            return false;
        }
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(getActivity());
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A playing replay of a pausable type is paused, other replay types are stopped only on
        // API 23 and above, and a live stream is always stopped, so onResume restarts it.
        if (mActivityType == 3) {
            if (mVideoStatus == 1) {
                if (isSupportPlayBackgroud(mVideoType)) {
                    if (mLivePlayer != null) {
                        mLivePlayer.pause();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        stopPlay();
                    }
                }
            }
        } else if (mActivityType == 2) {
            stopPlay();
        }

        if (mVideoView != null) {
            mVideoView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The network receiver is unregistered before super.onDestroy while getActivity is still
        // usable; it is null here if the user already gave mobile-data consent.
        if (mNetStateReceiver != null) {
            getActivity().unregisterReceiver(mNetStateReceiver);
        }
        super.onDestroy();
        try{
            if(mEventBus!=null){
                mEventBus.unregister(this);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        if (mLivePlayer != null) {
            // stopPlay(true) is called directly, so the listener stays set and mVideoStatus is not
            // reset during destruction.
            mLivePlayer.stopPlay(true);
        }

        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
    }

    private boolean checkPlayUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return false;
        }

        playUrl = playUrl.trim();
        playUrl = playUrl.toLowerCase();
        if (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://")) {
            return false;
        }
        switch (mActivityType) {
            case 2:
                if (playUrl.startsWith("rtmp://")) {
                    mVideoType = 0;
                } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                    mVideoType = 1;
                } else {
                    return false;
                }
                break;

            case 3:
                if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
                    if (playUrl.contains(".flv")) {
                        mVideoType = 2;
                    } else if (playUrl.contains(".m3u8")) {
                        mVideoType = 3;
                    } else if (playUrl.toLowerCase().contains(".mp4")) {
                        mVideoType = 4;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Live mode starts the stream only when the detail reports it as actually live, and otherwise
     * requests a fresh detail for onEventMainThread to act on. Replay picks the segment under the
     * seek bar. Only a replay start can return true.
     */
    public boolean startPlayByActivityType() {
        boolean allowPlay = false;
        if (mActivityType == 2) {
            if (mLiveDetail != null && mLiveDetail.liveInfo != null && mLiveDetail.liveInfo.mActualStatus) {
                startPlay(mVideoLiveUrl);
            } else {
                mRequestStreamStatus = true;
                mEventBus.post(new LiveEvents.LiveDetailRefreshEvent());
            }
        } else if (mActivityType == 3 && mSeekBar != null) {
            int urlIndex = getVodUrlByProgress(mSeekBar.getProgress());
            // getVodUrlByProgress returns -1 when the seek bar sits at the full total, so a
            // finished replay is not restarted from here.
            if (mVideoVodUrls != null && urlIndex >= 0 && urlIndex < mVideoVodUrls.size()) {
                mCurrentVodUrlIndex = urlIndex;
                allowPlay = startPlay(mVideoVodUrls.get(mCurrentVodUrlIndex).mVideoUrl);
            }
        }
        return allowPlay;
    }

    /**
     * Nothing happens without an activity or with a URL checkPlayUrl rejects. The play icon
     * switches to pause before starting. Result 0 sets status 1, shows the loading tip and returns
     * true. Any other non-zero result except -2 switches the icon back to play. mVideoStatus
     * changes only on success.
     */
    private boolean startPlay(String videoUrl) {
        boolean allowPlay = false;
        if (getActivity() != null) {
            new StringBuilder("startPlay videoUrl: ").append(videoUrl).append(" clazz: ").append(this).append(" activity: ")
                    .append(getActivity());
            if (checkPlayUrl(videoUrl)) {
                refreshVodPlayView(1);
                // The view and this listener are set before every start because stopPlay clears
                // the listener.
                mLivePlayer.setPlayerView(mVideoView);
                mLivePlayer.setPlayListener(this);
                if (getResources().getBoolean(LiveResources.BoolRes2.enable_video_hardware_acceleration)) {
                    mLivePlayer.enableHardwareDecode(true);
                }
                mLivePlayer.setRenderRotation(0);
                mLivePlayer.setRenderMode(0);
                // setCacheStrategy already pushes mPlayConfig to the player; the setConfig call
                // below applies it again right before startPlay.
                setCacheStrategy(mCacheStrategy);
                mLivePlayer.setConfig(mPlayConfig);
                int result = mLivePlayer.startPlay(videoUrl, mVideoType);
                if (result == -2) {
                    allowPlay = false;
                } else if (result != 0) {
                    refreshVodPlayView(2);
                    allowPlay = false;
                } else {
                    TXLiveBase.setLogLevel(4);
                    startLoading();
                    mVideoStatus = 1;
                    allowPlay = true;
                }
            }
        }
        return allowPlay;
    }

    private void stopPlay() {
        new StringBuilder("stopPlay clazz: ").append(this).append(" activity: ").append(getActivity());
        if (mLivePlayer != null) {
            // The listener is cleared before stopping, so no events from the stopped stream reach
            // onPlayEvent.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        refreshVodPlayView(2);
        // The status is reset even when there is no player, so the next play click restarts from
        // the seek bar.
        mVideoStatus = 2;
        stopLoading();
    }

    /**
     * Strategy 1 fixes the auto-adjusted cache at 1 for both bounds, 2 turns auto-adjust off with
     * a cache time of 5, and 3 auto-adjusts between 5 and 10. Any other value leaves the config
     * unchanged but still re-applies it to the player.
     */
    public void setCacheStrategy(int nCacheStrategy) {
        switch (nCacheStrategy) {
            case 1:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(1);
                mPlayConfig.setMinAutoAdjustCacheTime(1);
                break;

            case 2:
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(5);
                break;

            case 3:
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(10);
                mPlayConfig.setMinAutoAdjustCacheTime(5);
                break;

            default:
                break;
        }

        if (mLivePlayer != null) {
            mLivePlayer.setConfig(mPlayConfig);
        }
    }

    /**
     * Matches the replay video types set by checkPlayUrl; the live types 0 and 1 are never paused
     * in place.
     */
    private boolean isSupportPlayBackgroud(int playType) {
        return (playType == 2) || (playType == 3) || (playType == 4);
    }

    final void setProgress(int progress) {
        // Mainly update progress related Ui.
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);

            if (mTimeView != null) {
                // The text uses getProgress after setProgress, so it shows the value SeekBar
                // clamped to its range, and the total label shows the current maximum.
                mTimeView.setText(getFactTimeTextByProgress(mSeekBar.getProgress()));
                mTotalTimeView.setText(getTotalTimeTextByProgress(mSeekBar.getMax()));
            }
            new StringBuilder("onPlayEvent total progress: ").append(mSeekBar.getProgress()).append(" , duration: ")
                    .append(mSeekBar.getMax());
        }
    }

    /**
     * Event 2004 hides the tips and applies any pending seek. Event 2005 updates progress. Event
     * -2301 shows the error state and may report it. Event 2006 pins the time label to the total
     * and, in a replay, chains to what plays next. Events 2007 and 2003 show and hide the loading
     * tip.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

        String description = param.getString("EVT_DESCRIPTION");
        new StringBuilder("onPlayEvent event: ").append(event).append(" , description: ").append(description)
                .append(" , params: ").append(param.toString());
        if (event == 2004) {
            mTipsView.setVisibility(View.GONE);
            mReloadView.setVisibility(View.GONE);
            setBottomBarVisible(true);

            // The pending offset from a seek across segments is applied once the new stream emits
            // 2004, then cleared so later 2004 events do not seek again.
            if (mActivityType == 3 && mCurrentVodUrlSeek > 0) {
                new StringBuilder("onPlayEvent  seek value = ").append(mCurrentVodUrlSeek);
                mLivePlayer.seek(mCurrentVodUrlSeek);
                mCurrentVodUrlSeek = 0;
            }
        } else if (event == 2005) {

            if (!mStartSeek) {
                int progress = param.getInt("EVT_PLAY_PROGRESS"); //progress need convert to total progress
                int duration = param.getInt("EVT_PLAY_DURATION");
                long curTS = System.currentTimeMillis();

                // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
                if (Math.abs(curTS - mTrackingTouchTS) >= 500) {
                    // The timestamp moves only when an update is accepted, so the seek bar follows
                    // the player at most about every 500 ms.
                    mTrackingTouchTS = curTS;

                    new StringBuilder("onPlayEvent currentUrl progress: ").append(progress).append(" , duration: ")
                            .append(duration);
                    if (!mIsDragProgress) {
                        // The player reports progress within the current segment; adding the
                        // earlier segments' durations turns it into a seek bar position.
                        setProgress(getTotalProgressByCurrent(mCurrentVodUrlIndex, progress));
                    }
                }
            }

        } else if (event == -2301 || event == 2006) {
            if (event == -2301) {
                doTxVideoError(true);
            }

            if (event == 2006) {
                mTipsView.setVisibility(View.GONE);
                // On event 2006 the elapsed label is set to the full total, whatever the last
                // progress event showed.
                mTimeView.setText(getFactTimeTextByProgress(mSeekBar.getMax()));
            }

            if (mActivityType == 3 && event == 2006) {
                if (mVideoVodUrls != null) {
                    // The next segment in the current list plays first; only after the last one
                    // does playback move on through the detail's segment list.
                    if (mCurrentVodUrlIndex + 1 < mVideoVodUrls.size()) {
                        String videoUrl = mVideoVodUrls.get(mCurrentVodUrlIndex + 1).mVideoUrl;
                        mCurrentVodUrlIndex = mCurrentVodUrlIndex + 1;
                        startPlay(videoUrl);
                    } else {
                        // With no segment list in the detail, playback simply stops at the end of
                        // the list.
                        if (mLiveDetail.mVideoSegmentUrls != null && mLiveDetail.mVideoSegmentUrls.size() > 0) {
                            if (mVideoVodUrls.equals(mLiveDetail.mVideoVodUrls)) {//说明现在播放的是默认看点url
                                // While the default list is playing, the first segment entry is
                                // started next; an entry whose id is "-1" is skipped, and if it is
                                // the only entry, playback stops.
                                LiveVideoVodUrl liveSegmentVideoUrl = mLiveDetail.mVideoSegmentUrls.get(0);
                                if (TextUtils.equals(liveSegmentVideoUrl.mSegmentId, "-1")) {//默认列表
                                    if (mLiveDetail.mVideoSegmentUrls.size() > 1) {
                                        liveSegmentVideoUrl = mLiveDetail.mVideoSegmentUrls.get(1);
                                    } else {
                                        liveSegmentVideoUrl = null;
                                    }
                                }
                                if (liveSegmentVideoUrl == null) {
                                    stopPlay();
                                } else {
                                    playVideoSeg(liveSegmentVideoUrl);
                                }
                            } else {
                                // indexOf relies on LiveVideoVodUrl.equals. If the current segment
                                // is not found, the result is -1, so index 0 plays next.
                                int currentIndex = mLiveDetail.mVideoSegmentUrls.indexOf(mVideoVodUrls.get(0));
                                if (currentIndex + 1 < mLiveDetail.mVideoSegmentUrls.size()) {
                                    LiveVideoVodUrl liveSegmentVideoUrl = mLiveDetail.mVideoSegmentUrls.get(currentIndex+1);
                                    playVideoSeg(liveSegmentVideoUrl);
                                } else {
                                    stopPlay();
                                }
                            }
                        } else {
                            stopPlay();
                        }
                    }
                } else {
                    stopPlay();
                }
            }
        } else if (event == 2007) {
            startLoading();
        } else if (event == 2003) {
            stopLoading();
        }
    }

    /**
     * endError is true only for event -2301; a failed status refresh passes false, so it is not
     * reported.
     */
    private void doTxVideoError(boolean endError) {
        setBottomBarVisible(false);
        mTipsView.setVisibility(View.VISIBLE);
        mReloadView.setVisibility(View.VISIBLE);
        // Offline or not ongoing shows the reload text. An ongoing live with a network shows the
        // wait-for-anchor tip with the "reload video" label, which onClickReload recognises as a
        // request for a fresh live status.
        if (!NetworkUtils.isNetworkConnected(GarsavioApp.getAppContext()) || mLiveDetail.liveInfo.mStatus != LiveConstants.LiveStatus.ongoing) {
            mTipsView.setText(LiveResources.StringRes2.live_connect_reload);
            mReloadView.setText(LiveResources.StringRes2.reload);
            if(endError){
                reportError();
            }
        } else {
            //直播中,流断开了=》主播还未连上流
            mTipsView.setText(LiveResources.StringRes2.live_connect_wait_anchor);
            mReloadView.setText(LiveResources.StringRes2.live_reload_video);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        String str = String.format("%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s %-14s %-12s\n%-14s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps",
                "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"),
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("CODEC_CACHE") + "|" + status.getInt("CACHE_SIZE"),
                "DRP:" + status.getInt("CODEC_DROP_CNT") + "|" + status.getInt("DROP_SIZE"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + status.getString("SERVER_IP")
        );
        new StringBuilder("Current net speed: ").append(status.getInt("NET_SPEED")).append("Kbps");
    }

    /**
     * Showing picks the bar by mode, with anything other than 3 counting as live. Hiding clears
     * both bars, collapses the full-screen button and tells the activity that the controls are
     * gone.
     */
    private void setBottomBarVisible(boolean visible) {
        if (visible) {
            if (mActivityType == 3) {
                mReplayLayout.setVisibility(View.VISIBLE);
            } else {
                mLivingLayout.setVisibility(View.VISIBLE);
            }
            ViewUtils.setViewWidth(mFullScreenView, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mLivingLayout.setVisibility(View.GONE);
            mReplayLayout.setVisibility(View.GONE);
            ViewUtils.setViewWidth(mFullScreenView, 0);
            new IntentEx("LiveVideoFragment.action.on_screen_click")
                    .putSimpleExtras(View.GONE)
                    .activityBroadcast(getActivity());
        }
    }

    /**
     * Only the replay play button changes icon: 1 shows pause, and any other value shows play.
     */
    private void refreshVodPlayView(int nPlayType) {
        if (mActivityType == 3) {
            if (nPlayType == 1) {
                mPlayView.setImageResource(LiveResources.DrawableRes2.live_video_pause);
            } else {
                mPlayView.setImageResource(LiveResources.DrawableRes2.live_video_play);
            }
        }
    }

    /**
     * Re-runs the refresh branch of setVideoLiveParams; a new live URL is recorded but not started
     * here.
     */
    public void onEvent(LiveEvents.RoomDetailEvent event) {
        mLiveDetail = event.liveDetail;
        setVideoLiveParams(null);
        mOnlineNum.setText(mLiveDetail.liveInfo.mPartinNum + "");
    }

    private void startLoading() {
        mTipsView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        mTipsView.setVisibility(View.GONE);
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_LIVE_START")
    protected void onReceiveLiveStart(Context context, Intent intent) {
        // Starts only when the fragment is showing, room info is known, the status is not 1, and
        // the broadcast's conversation id matches the room's group or live conversation.
        if(isShow()){
            if(mRoomInfo!=null && mVideoStatus != 1){
                String conversationId = intent.getStringExtra("ARG_LIVE_CONVERSATION_ID");
                if(TextUtils.equals(mRoomInfo.mGroupConversationId, conversationId)
                        || TextUtils.equals(mRoomInfo.mLiveConversationId, conversationId)){
                    setBottomBarVisible(true);
                    startPlayByActivityType();
                }
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        boolean isConsumed = true;
        // In full screen, back requests portrait, shows the controls and counts as consumed;
        // otherwise the base class decides.
        if(ViewUtils.isFullScreen(getActivity())){
            new IntentEx("live.action.orientation_changed")
                    .putSimpleExtras(1)
                    .activityBroadcast(getActivity());
            setChoiceVisibility(View.VISIBLE);
        }else{
            isConsumed = super.onBackPressed();
        }
        return isConsumed;
    }

    /**
     * Posted with mDelayTime and cancelled by clicks, the first touch and full-screen toggles.
     */
    private Runnable mRunnable = new PlayControlHideRunnable(this);

    /**
     * Registered in onCreate; set to null once the user accepts mobile data, which tells onDestroy
     * that it is already unregistered.
     */
    private BroadcastReceiver mNetStateReceiver = new NetworkChangeReceiver(this);

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Only the first touch after a display or full-screen switch cancels the runnable;
        // returning false lets other handlers still receive the event.
        if (!mInitDisplay) {
            mHandler.removeCallbacks(mRunnable);
            mInitDisplay = true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
        // Landscape chat mode needs both landscape orientation and an ongoing live. It swaps the
        // portrait layout for the message and landscape layouts, while the full-screen icon
        // follows the orientation alone.
        boolean isVisible = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isLandscapeChat = isVisible && mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing;
        mPortraitLayout.setVisibility(isLandscapeChat?View.GONE:View.VISIBLE);
        mMsgLayout.setVisibility(isLandscapeChat?View.VISIBLE:View.GONE);
        mLandscapeLayout.setVisibility(isLandscapeChat?View.VISIBLE:View.GONE);
        if(isLandscapeChat){
            // The message fragment is added only once; later rotations reuse the one found by
            // findFragment.
            if(findFragment(LiveSimpleMsgFragment.class)==null){
                Fragment fragment = addFragment(LiveResources.IdRes2.live_video_layout_msg_list, LiveSimpleMsgFragment.class);
                Bundle args = new Bundle();
                args.putString("ARG_LIVE_ROOM_ID", mRoomId);
                args.putString("ARG_LIVE_LECTURE_ID", mRoomInfo.lectureId);
                fragment.setArguments(args);
            }
            // The praise state is read from preferences keyed by lecture id and can only set the
            // checkmark, never clear it.
            boolean isPraise = PreferenceUtils.getFrom(getActivity().getApplicationContext(), LiveConstants.PREF_NAME_PRAISE, mRoomInfo.lectureId, false);
            if(isPraise){
                mPraiseView.setChecked(true);
            }
        }
        mFullScreenView.setImageResource(isVisible?LiveResources.DrawableRes2.live_video_normal_screen:
        LiveResources.DrawableRes2.live_video_full_screen);
    }

    @ClickResponder(idStr = "live_video_tv_landscape_input_entry")
    protected void onInputEntryClick(View v){
        LiveTextInputDialog textInputDialogFragment = new LiveTextInputDialog();
        // The dialog gets this fragment as its listener.
        textInputDialogFragment.setListener(this);
        showDialog(textInputDialogFragment, "live_text_input_dialog");
    }

    @ClickResponder(idStr = "live_video_layout_msg_toggle")
    protected void onMsgToggleClick(View v){
        // Toggles the message list, switching its label and arrow between the collapse and expand
        // forms.
        if(mMsgListLayout.getVisibility() == View.VISIBLE){
            mMsgListLayout.setVisibility(View.GONE);
            mMsgToggleView.setText("展开聊天内容");
            mMsgToggleView.setCompoundDrawablesWithIntrinsicBounds(LiveResources.DrawableRes2.live_record_arrow_up, 0, 0, 0);
        }else{
            mMsgListLayout.setVisibility(View.VISIBLE);
            mMsgToggleView.setText("收起聊天内容");
            mMsgToggleView.setCompoundDrawablesWithIntrinsicBounds(LiveResources.DrawableRes2.live_record_arrow_down, 0, 0, 0);
        }
    }

    @ClickResponder(idStr = "live_video_iv_praise")
    protected void onPraiseClick(View v){
        // A checked praise view means this lecture was already praised, so only a toast is shown;
        // otherwise a blocking support request runs with a callback that holds the clicked view.
        if(mPraiseView.isChecked()){
            showToast("您已经赞过了");
        }else{
            PraiseCallback praiseCallback = new PraiseCallback(this, v.getContext(), v);
            SupportRequest request = new SupportRequest(mRoomId, mRoomInfo.lectureId, praiseCallback);
            getScheduler().sendBlockOperation(getActivity(), request, LiveResources.StringRes2.submitting);
        }

    }


    @ClickResponder(idStr = "live_video_iv_thank")
    protected void onThankClick(View v){
        // onRootLayoutClick is called first, which cancels the pending runnable and toggles the
        // controls.
        onRootLayoutClick(null);
        Context context = getActivity().getApplicationContext();
        if(!UserAccount.getUser(context).isLoggedIn()){
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        }else{
            LiveRewardsDialogFragment f = new LiveRewardsDialogFragment();
            f.setOrientation(mOrientation);
            SendRegardsModel model = new SendRegardsModel(context);
            GiftListObject giftList = model.getGiftListObject();
            // A cached gift list is shown at once, and getGiftList then fetches a fresh one
            // through the callback holding the dialog.
            if(giftList != null){
                f.setGiftList(giftList, mRoomInfo.lectureId);
            }
            model.getGiftList(new GiftListCallback2(this, f));
            showDialog(f, "live_rewards_dialog");
        }

    }

    final void checkNetworkSateChange(NetworkInfo networkInfo) {
        // Does nothing until the view exists. A null NetworkInfo is replaced by the active
        // network; no network at all, or disconnected Wi-Fi, stops playback and shows the reload
        // state. Connected mobile data without consent stops playback and offers "continue
        // playing". Other network states leave playback alone.
        if (getView() != null) {
            if (null == networkInfo) {
                networkInfo = NetworkUtils.getActiveNetworkInfo(getView().getContext());
            }
            if (null == networkInfo) {
                //断开时，需要暂停视频，并更新界面
                stopPlay();
                mTipsView.setVisibility(View.VISIBLE);
                mReloadView.setVisibility(View.VISIBLE);
                mTipsView.setText(LiveResources.StringRes2.live_connect_reload);
                mReloadView.setText(LiveResources.StringRes2.reload);
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                        //断开时，需要暂停视频，并更新界面
                        stopPlay();
                        mTipsView.setVisibility(View.VISIBLE);
                        mReloadView.setVisibility(View.VISIBLE);
                        mTipsView.setText(LiveResources.StringRes2.live_connect_reload);
                        mReloadView.setText(LiveResources.StringRes2.reload);
                    }

                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        if (!mCanPlayWithoutWifi) {
                            //使用移动网络时，暂停视频并提示是否继续播放
                            stopPlay();
                            mTipsView.setVisibility(View.VISIBLE);
                            mReloadView.setVisibility(View.VISIBLE);
                            mTipsView.setText(LiveResources.StringRes2.live_waring_wifi_unavailable);
                            mReloadView.setText(LiveResources.StringRes2.live_continue_playing);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean needHandle = false;
        // Only the IME send action is handled; returning true consumes it, and any other action
        // returns false.
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            // Not logged in opens login; a gagged user gets a toast; an empty or blank message
            // gets a prompt. Otherwise the text goes to the message fragment added in
            // onConfigurationChanged, and the field is cleared.
            if(!UserAccount.getUser(getAppContext()).isLoggedIn()){
                needHandle = true;
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            }else if(mLiveDetail.liveInfo.mIsGag){
                needHandle = true;
                showToast(LiveResources.StringRes2.live_user_is_gaged);
            }else{
                CharSequence searchContent = v.getText();
                if (searchContent != null && !TextUtils.isEmpty(searchContent.toString().trim())) {
                    LiveSimpleMsgFragment simpleMsgFragment = findFragment(LiveSimpleMsgFragment.class);
                    simpleMsgFragment.onSendTextMsgEvent(searchContent.toString(), null);
                    v.setText("");
                    AppUtils.hideSoftInput(getActivity());
                    needHandle = true;
                } else {
                    showToast("请您输入要发送的内容");
                    needHandle = true;
                }
            }
        }
        return needHandle;
    }

    @BroadBusReceiver
    void onLiveChatPush(){
        // Restarts only when the fragment is showing and the player reports it is not playing.
        if(isShow() && !mLivePlayer.isPlaying()){
            startPlayByActivityType();
        }
    }

    @BroadBusReceiver
    void onVideoSegClick(String segId){
        if(isShow() && mLiveDetail!=null){
            LiveVideoVodUrl videoVodUrl;
            // An empty or "-1" id restarts the detail's full list from its first segment and
            // announces "-1". Any other id plays that single segment if getVideoVodUrl finds it.
            if(TextUtils.isEmpty(segId) || "-1".equals(segId)){
                if(mLiveDetail.mVideoVodUrls!=null && mLiveDetail.mVideoVodUrls.size()>0){
                    setVideoLiveParams(null);
                    mCurrentVodUrlIndex = 0;
                    startPlay(mLiveDetail.mVideoVodUrls.get(0).mVideoUrl);
                    new IntentEx("live.action.on_play_next_seg").putSimpleExtras("-1").activityBroadcast(getActivity());
                }
            }else{
                videoVodUrl = getVideoVodUrl(segId);
                if (videoVodUrl != null){
                    playVideoSeg(videoVodUrl);
                }
            }
        }
    }

    private void playVideoSeg(LiveVideoVodUrl videoVodUrl) {
        if (getActivity() != null){
            // The list must be replaced first, so startPlay, the seek bar and later progress all
            // refer to this segment alone.
            setVideoLiveParams(videoVodUrl);
            startPlay(videoVodUrl.mVideoUrl);
            new IntentEx("live.action.on_play_next_seg").putSimpleExtras(videoVodUrl.mSegmentId).activityBroadcast(getActivity());
            Map<String, String> meta = new HashMap<>();
            meta.put("enter", "本期看点");
            meta.put("title", videoVodUrl.mTitle);
            // Each segment play is logged with its title under the segment-click event name.
            EventLogger.getInstance(getActivity()).addEvent("LiveVideoSegmentsClick", meta);
        }
    }

    private void reportError() {
        // The report runs as a scheduler operation built from this fragment; doTxVideoError
        // triggers it for end errors only.
        getScheduler().sendOperation(new LiveErrorReportOperation(this));
    }

    public LiveVideoVodUrl getVideoVodUrl(String segmentId) {
        // Returns the first segment whose id matches, or null for an empty or "-1" id or when
        // nothing matches.
        if (TextUtils.isEmpty(segmentId) || "-1".equals(segmentId)) {
            return null;
        }
        if (mLiveDetail.mVideoSegmentUrls != null && mLiveDetail.mVideoSegmentUrls.size() > 0) {
            for(LiveVideoVodUrl seg : mLiveDetail.mVideoSegmentUrls){
                if (segmentId.equals(seg.mSegmentId)) {
                    return seg;
                }
            }
        }
        return null;
    }
}
