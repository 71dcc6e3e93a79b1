/*
 * Plays a live or recorded lecture video and drives the controls around it. LiveVideoController
 * does the playing and reports player events back through onPlayEvent. Those events, together with
 * the network checks in checkNetworkSateChange, set the tips text, the reload button and the play
 * toggle. Click handlers, broadcast handlers and bus receivers all share mLiveDetail and
 * mBottomLayout. Orientation is requested by broadcasting live.action.orientation_changed to the
 * activity and applied in onConfigurationChanged, which swaps the portrait and landscape panels.
 * The controller is created in onViewCreated, and the network receiver registered in onCreate is
 * released in onClickReload or onDestroy.
 */
package me.garsavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.cyutil.os.NetworkUtils;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.live.model.SetLiveStateRequest;
import me.garsavio.live.model.SupportRequest;
import me.garsavio.live.regards.LiveRewardsDialogFragment;
import me.garsavio.live.regards.modals.SendRegardsModel;
import me.garsavio.live.regards.modals.jsons.GiftListObject;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.garsavio.widget.widget.CheckableImageView;
import me.skyun.broadcastex.api.BroadBusReceiver;

/**
 * The layout name here is the same one the processor resolves in layoutResource.
 */
@ContentView(idStr = "fragment_live_video2")
public class LiveVideoFragment2 extends CYDoctorNetworkFragment implements TextView.OnEditorActionListener, ITXLivePlayListener {

    /**
     * Holds the last orientation seen by onConfigurationChanged, starting at portrait, and is
     * handed to the rewards dialog in onThankClick.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    @ViewBinding(idStr = "live_video_layout_living_portrait")
    protected ViewGroup mLivingPortraitLayout;
    @ViewBinding(idStr = "live_video_tv_tips")
    protected TextView mTipsView;
    @ViewBinding(idStr = "live_video_tv_reload")
    protected TextView mReloadView;
    @ViewBinding(idStr = "live_video_tv_online_num")
    protected TextView mOnlineNum;
    @ViewBinding(idStr = "live_video_tv_time")
    protected TextView mTimeView;
    @ViewBinding(idStr = "live_video_iv_play")
    protected CheckableImageView mPlayView;
    @ViewBinding(idStr = "live_video_seekbar")
    protected SeekBar mSeekBar;
    @ViewBinding(idStr = "live_video_view")
    protected TXCloudVideoView mVideoView;
    @ViewBinding(idStr = "live_video_layout_cache_strategy")
    protected ViewGroup mCacheStrategyLayout;
    @ViewBinding(idStr = "live_video_iv_vod_full_screen")
    protected ImageView mFullVodScreenView;
    @ViewBinding(idStr = "live_close_switch")
    protected TextView mCloseSwitch;
    @ViewBinding(idStr = "live_video_tv_total_time")
    protected TextView mTotalTimeView;
    @ViewBinding(idStr = "live_video_layout_msg")
    protected ViewGroup mMsgLayout;
    @ViewBinding(idStr = "live_video_layout_msg_list")
    protected ViewGroup mMsgListLayout;
    @ViewBinding(idStr = "live_video_tv_msg_toggle")
    protected TextView mMsgToggleView;
    @ViewBinding(idStr = "live_video_layout_living_landscape")
    protected ViewGroup mLivingLandscapeLayout;
    @ViewBinding(idStr = "live_video_et_landscape_input")
    protected EditText mLandscapeInputView;
    @ViewBinding(idStr = "live_video_iv_praise")
    protected CheckableImageView mPraiseView;


    /**
     * Filled from the fragment arguments under this key and replaced by refreshView. onViewCreated
     * and most handlers read it, and its roomInfo and liveInfo, directly, so it has to be present
     * before the view is created.
     */
    @IntentArgs(key = "z13")
    protected LiveDetail mLiveDetail;
    LiveVideoController mLiveVideoController;
    CYAlertDialogFragment mSwitchDialog;
    /**
     * Control bar shown and hidden by the tap, thank and back handlers. onViewCreated sets it from
     * the play type: the portrait living layout for type 2 and the VOD layout for type 3. For any
     * other type it stays null, which onPlayEvent checks for.
     */
    protected ViewGroup mBottomLayout;

    private Handler mHandler = new Handler();
    /**
     * The delayed task that onFullScreenClick posts on mHandler 3000 ms after a full-screen
     * request from portrait, and that onRootLayoutClick cancels.
     */
    private Runnable mRunnable = new HideChoiceRunnable(this);

    /**
     * Listens for Wi-Fi state changes. onClickReload sets it to null once it has unregistered it,
     * and that null is how onDestroy knows not to unregister it again.
     */
    private BroadcastReceiver mNetStateReceiver = new LiveVideoNetworkReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity rather than the fragment, so onClickReload and onDestroy
        // unregister it from the activity.
        getActivity().registerReceiver(mNetStateReceiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller gets the bound video view and seek bar, plus this fragment as its
        // listener, so player events come back to onPlayEvent.
        mLiveVideoController = new LiveVideoController(getActivity(), mLiveDetail, mVideoView, mSeekBar, this);
        if (mLiveDetail.getPlayType() == 2) {
            mBottomLayout = (ViewGroup) view.findViewById(LiveResources.IdRes.live_video_layout_living_portrait);
        } else if (mLiveDetail.getPlayType() == 3) {
            mBottomLayout = (ViewGroup) view.findViewById(LiveResources.IdRes.live_video_layout_vod);
        }
        // Checks the current network once at start, and later changes arrive through
        // mNetStateReceiver. On a non-Wi-Fi connection this check already stops the controller and
        // offers a continue button.
        checkNetworkSateChange(NetworkUtils.getActiveNetworkInfo(view.getContext()));
        mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener2(this));
    }

    @ClickResponder(idStr = "live_close_switch")
    public void onCloseSwitchClick(View v) {
        // The dialog is created once and reused. Each click resets its message, buttons and
        // listener before showing it under the same tag.
        if (mSwitchDialog == null) {
            mSwitchDialog = new CYAlertDialogFragment();
        }
        mSwitchDialog.setMessage(getString(LiveResources.StringRes.live_banner_live_dialog_close_title))
                .setButtons(getString(LiveResources.StringRes.live_banner_live_dialog_button_close),
                        getString(LiveResources.StringRes.live_banner_live_dialog_button_cancel))
                .setOnButtonClickListener(new SwitchDialogClickListener(this));
        showDialog(mSwitchDialog, "live_switch_dialog");
    }

    final void requestCloseLive() {
        CloseLiveCallback2 callback = new CloseLiveCallback2(this);
        // Sends a SetLiveStateRequest for the room with the state false through the scheduler as a
        // blocking operation that shows the closing tip. CloseLiveCallback2 receives the result.
        SetLiveStateRequest request = new SetLiveStateRequest(mLiveDetail.roomInfo.mId, false, callback);
        String tips = getString(LiveResources.StringRes.live_banner_live_closing);
        getScheduler().sendBlockOperation(getActivity(), request, tips);
    }

    private String getTimeTextByProgress(int factProgress, int totalProgress) {
        // Joins elapsed and total time as "elapsed/total". For example, 125 and 3725 give
        // "02:05/01:02:05".
        return String.format("%s/%s", getFactTimeTextByProgress(factProgress), getTotalTimeTextByProgress(totalProgress));
    }

    /**
     * Treats progress as seconds and prints MM:SS, adding an HH: prefix only from one hour up. For
     * 3725: hour is 1, minute is 125 / 60 = 2 and second is 5, giving "01:02:05". For 125 the
     * result is "02:05". Hours are not wrapped, so 360000 prints "100:00:00".
     */
    final String getFactTimeTextByProgress(int progress) {
        StringBuilder time = new StringBuilder();
        int hour = progress / (60 * 60);
        if (hour > 0) {
            time.append(String.format(Locale.getDefault(), "%02d:", hour));
        }
        int minute = (progress % (60 * 60)) / 60;
        int second = (progress % (60 * 60)) % 60;
        time.append(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
        return time.toString();
    }

    /**
     * Uses the same arithmetic and format as getFactTimeTextByProgress, applied to the total
     * duration.
     */
    final String getTotalTimeTextByProgress(int progress) {
        StringBuilder time = new StringBuilder();
        int hour = progress / (60 * 60);
        if (hour > 0) {
            time.append(String.format(Locale.getDefault(), "%02d:", hour));
        }
        int minute = (progress % (60 * 60)) / 60;
        int second = (progress % (60 * 60)) % 60;
        time.append(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
        return time.toString();
    }

    @ClickResponder(idStr = "live_video_layout_root")
    public void onRootLayoutClick(View v) {
        // Cancels any pending auto-hide so it cannot undo this manual toggle.
        mHandler.removeCallbacks(mRunnable);
        // Flips between VISIBLE (0) and GONE (8): 8 - 0 gives GONE and 8 - 8 gives VISIBLE.
        // INVISIBLE (4) would stay 4.
        int visiable = 8 - mBottomLayout.getVisibility();
        setChoiceVisibility(visiable);
    }

    public void setChoiceVisibility(int visibility) {
        // Does nothing once the fragment has no activity, for example after it has been detached.
        if (getActivity() != null) {
            mBottomLayout.setVisibility(visibility);
            mFullVodScreenView.setVisibility(visibility);
            // The landscape living layout follows the new visibility only while the lecture is
            // ongoing and the screen is landscape. In every other case it is forced to GONE.
            if (mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mLivingLandscapeLayout.setVisibility(visibility);
            } else {
                mLivingLandscapeLayout.setVisibility(View.GONE);
            }
            // Broadcasts the new visibility value to the activity as a simple extra.
            new IntentEx("LiveVideoFragment.action.on_screen_click").putSimpleExtras(visibility).activityBroadcast(getActivity());
        }
    }

    @ClickResponder(idStr = "live_video_tv_reload")
    public void onClickReload(View v) {
        // The continue-playing text is set only by checkNetworkSateChange, after it has stopped
        // playback on a non-Wi-Fi connection. Choosing to continue unregisters the network
        // receiver, so later network changes no longer stop the stream.
        if (mReloadView.getText().toString().equals(getText(LiveResources.StringRes.live_continue_playing))) {
            getActivity().unregisterReceiver(mNetStateReceiver);
            // Nulling the field keeps onDestroy from unregistering the same receiver a second
            // time, which would throw IllegalArgumentException.
            mNetStateReceiver = null;
        }
        mReloadView.setVisibility(View.GONE);
        mTipsView.setText(LiveResources.StringRes.live_connecting);
        // The play toggle is checked up front. onPlayEvent unchecks it again on the -2301 and 2006
        // events.
        mPlayView.setChecked(true);
        mLiveVideoController.startPlay();
    }

    @ClickResponder(idStr = "live_video_iv_play")
    protected void onPlayClick(View v) {
        // The toggle's new state decides the action: checked resumes playback, shows the
        // connecting tip and hides reload, while unchecked pauses.
        mPlayView.setChecked(!mPlayView.isChecked());
        if (mPlayView.isChecked()) {
            mLiveVideoController.resume();
            mTipsView.setText(LiveResources.StringRes.live_connecting);
            mReloadView.setVisibility(View.GONE);
        } else {
            mLiveVideoController.pause();
        }
    }

    @ClickResponder(idStr = {"live_video_iv_living_full_screen", "live_video_iv_vod_full_screen", "live_video_iv_portrait_screen"})
    protected void onFullScreenClick(View v) {
        int current = getResources().getConfiguration().orientation;
        // 若执行全屏操作时，界面处于非全屏状态，那么 3s 后自动隐藏控制条
        if (current == Configuration.ORIENTATION_PORTRAIT) {
            // Removing first keeps at most one hide task pending, so repeated taps restart the
            // 3000 ms delay.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 3000);
        }
        // Requests the opposite orientation from the activity. From portrait (1) it sends 3 - 1 =
        // 2, which is landscape. From landscape (2) it sends 1, which is portrait.
        new IntentEx("live.action.orientation_changed").putSimpleExtras(3 - current).activityBroadcast(getActivity());
    }

    @ClickResponder(idStr = "live_video_tv_cache_selected")
    protected void onSelectedCacheClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and is opened.
        if (mCacheStrategyLayout.getVisibility() != View.VISIBLE) {
            mCacheStrategyLayout.setVisibility(View.VISIBLE);
        } else {
            mCacheStrategyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the toggle is checked, so a stream the user paused stays paused on
        // return. The video view itself is always resumed.
        if (mPlayView.isChecked()) {
            mLiveVideoController.resume();
        }
        mVideoView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always pauses but leaves mPlayView's checked state alone, so onResume can tell whether
        // to resume.
        mLiveVideoController.pause();
    }

    @Override
    public void onDestroy() {
        // The receiver is null here when onClickReload has already unregistered it.
        if (mNetStateReceiver != null) {
            getActivity().unregisterReceiver(mNetStateReceiver);
        }
        // Playback is stopped and the video view released before the base class tears the fragment
        // down.
        mLiveVideoController.stopPlay();
        mVideoView.onDestroy();
        super.onDestroy();
    }

    @BroadBusReceiver
    void refreshView(LiveDetail liveDetail) {
        // A null argument keeps the current detail and only refreshes the views from it.
        if (liveDetail != null) {
            mLiveDetail = liveDetail;
        }
        // The close-live switch appears only for an admin while the lecture is ongoing. A missing
        // detail or missing user info hides it.
        if (mLiveDetail != null
                && mLiveDetail.userInfo != null
                && mLiveDetail.userInfo.mRole == LiveUserInfo.Role.admin
                && mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing) {
            mCloseSwitch.setVisibility(View.VISIBLE);
        } else {
            mCloseSwitch.setVisibility(View.GONE);
        }
        if (mLiveDetail != null && mLiveDetail.liveInfo != null) {
            mOnlineNum.setText(mLiveDetail.liveInfo.mPartinNum + "");
        }
    }

    private void startLoading() {
        mTipsView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        mTipsView.setVisibility(View.GONE);
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_LIVE_START")
    protected void onReceiveLiveStart(Context context, Intent intent) {
        LiveDetail.RoomInfo roomInfo = mLiveDetail.roomInfo;
        // Starts playback only when all of these hold: the fragment is shown, the room is known,
        // the player is idle, and the pushed conversation id equals the room's group or live
        // conversation id. TextUtils.equals also treats two nulls as equal.
        if (this.isShow() && roomInfo != null) {
            if (!mLiveVideoController.getLivePlayer().isPlaying()) {
                String live_chat_ID = intent.getStringExtra("ARG_LIVE_CONVERSATION_ID");
                boolean isMatchGroup = TextUtils.equals(roomInfo.mGroupConversationId, live_chat_ID);
                boolean isMatchLive = TextUtils.equals(roomInfo.mLiveConversationId, live_chat_ID);

                if (isMatchGroup || isMatchLive) {
                    // 这里调用清流准备开始播放
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mLiveVideoController.startPlay();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean ret = true;
        // In full screen, back returns to portrait, shows the controls and is consumed by
        // returning true. Otherwise the base class decides.
        if (ScreenUtils.isFullScreen(getActivity())) {
            new IntentEx("live.action.orientation_changed").putSimpleExtras(Configuration.ORIENTATION_PORTRAIT).activityBroadcast(getActivity());
            setChoiceVisibility(View.VISIBLE);
        } else {
            ret = super.onBackPressed();
        }
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
        // Live status and landscape together decide each panel below. The portrait living layout
        // shows only when live and not landscape. The landscape layout and message panel show only
        // when live and landscape.
        boolean living = mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing;
        boolean fullscreen = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);

        mLivingPortraitLayout.setVisibility(living && !fullscreen ? View.VISIBLE : View.GONE);

        LiveDetail.RoomInfo roomInfo = mLiveDetail.roomInfo;
        mLivingLandscapeLayout.setVisibility(living && fullscreen ? View.VISIBLE : View.GONE);
        mMsgLayout.setVisibility(living && fullscreen ? View.VISIBLE : View.GONE);
        if (living && fullscreen) {
            // The message list fragment is added only once. On later rotations findFragment
            // returns the existing one, and no new arguments are built.
            Fragment msgListFragment = findFragment(LiveSimpleMsgFragment.class);
            if (msgListFragment == null) {
                msgListFragment = addFragment(LiveResources.IdRes.live_video_layout_msg_list, LiveSimpleMsgFragment.class);
                Bundle args = new Bundle();
                args.putString("ARG_LIVE_ROOM_ID", roomInfo.mId);
                args.putString("ARG_LIVE_LECTURE_ID", roomInfo.lectureId);
                msgListFragment.setArguments(args);
            }

            // Praise state is read from preferences keyed by lecture id. This only ever checks the
            // view, so a stored false leaves it as it is.
            boolean isLiked = PreferenceUtils.getFrom(
                    getActivity().getApplicationContext(),
                    LiveConstants.PREF_NAME_PRAISE,
                    roomInfo.lectureId,
                    false);
            if (isLiked) {
                mPraiseView.setChecked(true);
            }
        }
        // The VOD button's icon depends only on orientation: the normal-screen icon in landscape
        // and the full-screen icon otherwise.
        mFullVodScreenView.setImageResource(fullscreen ? LiveResources.DrawableRes.live_video_normal_screen : LiveResources.DrawableRes.live_video_full_screen);
    }

    @ClickResponder(idStr = "live_video_tv_landscape_input_entry")
    protected void onInputEntryClick(View v) {
        LiveTextInputDialog dialog = new LiveTextInputDialog();
        dialog.setListener(this);
        showDialog(dialog, "live_text_input_dialog");
    }

    @ClickResponder(idStr = "live_video_layout_msg_toggle")
    protected void onMsgToggleClick(View v) {
        // The toggle text and arrow describe the next tap. A hidden list offers to expand with an
        // up arrow, and a shown list offers to collapse with a down arrow.
        if (mMsgListLayout.getVisibility() == View.VISIBLE) {
            mMsgListLayout.setVisibility(View.GONE);
            mMsgToggleView.setText("展开聊天内容");
            mMsgToggleView.setCompoundDrawablesWithIntrinsicBounds(
                    LiveResources.DrawableRes.live_record_arrow_up, 0, 0, 0);
        } else {
            mMsgListLayout.setVisibility(View.VISIBLE);
            mMsgToggleView.setText("收起聊天内容");
            mMsgToggleView.setCompoundDrawablesWithIntrinsicBounds(
                    LiveResources.DrawableRes.live_record_arrow_down, 0, 0, 0);
        }
    }

    @ClickResponder(idStr = "live_video_iv_praise")
    protected void onPraiseClick(View v) {
        // A checked praise view, for example one restored in onConfigurationChanged, only shows a
        // toast instead of sending another request.
        if (mPraiseView.isChecked()) {
            showToast("您已经赞过了");
        } else {
            PraiseRequestCallback callback = new PraiseRequestCallback(this, v.getContext(), v);
            SupportRequest request = new SupportRequest(mLiveDetail.roomInfo.mId, mLiveDetail.roomInfo.lectureId, callback);
            // The request carries the room and lecture ids and runs as a blocking operation with
            // the submitting tip. PraiseRequestCallback also receives the tapped view.
            getScheduler().sendBlockOperation(getActivity(), request, LiveResources.StringRes.submitting);
        }
    }

    @ClickResponder(idStr = "live_video_iv_thank")
    protected void onThankClick(View v) {
        // 切换控制条的显示状态
        onRootLayoutClick(null);

        // Logged-out users are sent to the login action instead of getting the rewards dialog.
        Context appContext = getActivity().getApplicationContext();
        if (!UserAccount.getUser(appContext).isLoggedIn()) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else {
            LiveRewardsDialogFragment dialog = new LiveRewardsDialogFragment();
            dialog.setOrientation(mOrientation);

            SendRegardsModel model = new SendRegardsModel(appContext);
            GiftListObject cache = model.getGiftListObject();
            // A cached gift list fills the dialog right away. A fresh list is still requested, and
            // GiftListCallback3 receives the result together with the dialog.
            if (cache != null) {
                dialog.setGiftList(cache, mLiveDetail.roomInfo.lectureId);
            }

            model.getGiftList(new GiftListCallback3(this, dialog));

            showDialog(dialog, "live_rewards_dialog");
        }
    }

    final void checkNetworkSateChange(NetworkInfo info) {
        // With no network, or an unavailable one, only the texts change to the reload prompt;
        // their visibility is left as it is.
        if (info == null || !info.isAvailable()) {
            mTipsView.setText(LiveResources.StringRes.live_connect_reload);
            mReloadView.setText(LiveResources.StringRes.reload);
        } else {
            // Two cases stop playback: a connected non-Wi-Fi network, or a Wi-Fi network reported
            // as disconnected. A connected Wi-Fi network or a disconnected non-Wi-Fi one changes
            // nothing.
            boolean mobileStateChanged = info.getState() == NetworkInfo.State.CONNECTED && info.getType() != ConnectivityManager.TYPE_WIFI;
            boolean wifiStataChanged = info.getState() == NetworkInfo.State.DISCONNECTED && info.getType() == ConnectivityManager.TYPE_WIFI;
            if (mobileStateChanged | wifiStataChanged) {
                mLiveVideoController.stopPlay();
                mTipsView.setVisibility(View.VISIBLE);
                mTipsView.setText(LiveResources.StringRes.live_waring_wifi_unavailable);
                mReloadView.setVisibility(View.VISIBLE);
                // onClickReload compares the reload view against this text to decide whether to
                // stop listening for network changes.
                mReloadView.setText(LiveResources.StringRes.live_continue_playing);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Every send action returns true, whatever its outcome. Other editor actions return false,
        // so the default handling runs.
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
                ret = true;
            } else if (mLiveDetail.liveInfo.mIsGag) {
                showToast(LiveResources.StringRes.live_user_is_gaged);
                ret = true;
            } else {
                CharSequence content = v.getText();
                // Null or whitespace-only text only prompts for content.
                if (content != null && !TextUtils.isEmpty(content.toString().trim())) {
                    // Sending goes through the message list fragment that onConfigurationChanged
                    // adds while the lecture is live and the screen is landscape.
                    LiveSimpleMsgFragment f = findFragment(LiveSimpleMsgFragment.class);
                    f.onSendTextMsgEvent(content.toString(), null);

                    AppUtils.hideSoftInput(getActivity());
                    ret = true;
                } else {
                    showToast("请您输入要发送的内容");
                    ret = true;
                }
            }
        }
        return ret;
    }

    @BroadBusReceiver
    void onLiveChatPush() {
        // A chat push starts playback only when the player is not already playing, so repeated
        // pushes leave a running stream alone.
        if (!mLiveVideoController.getLivePlayer().isPlaying()) {
            mLiveVideoController.startPlay();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Events that arrive while the fragment has no view are ignored, since every branch below
        // touches bound views.
        if (getView() == null) {
            return;
        }

        // This event shows the control bar when one exists, checks the play toggle and hides the
        // tips and the reload button.
        if (event == 2004) {
            if (mBottomLayout != null) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            mPlayView.setChecked(true);
            mTipsView.setVisibility(View.GONE);
            mReloadView.setVisibility(View.GONE);
        } else if (event == -2301) {
            mTipsView.setVisibility(View.VISIBLE);
            mReloadView.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isNetworkConnected(getView().getContext())
                    && mLiveDetail.liveInfo.mStatus != LiveConstants.LiveStatus.ongoing) {
                mTipsView.setText(LiveResources.StringRes.live_connect_reload);
                mReloadView.setText(LiveResources.StringRes.reload);
            } else {
                mTipsView.setText(LiveResources.StringRes.live_connect_wait_anchor);
                mReloadView.setText(LiveResources.StringRes.live_reload_video);
            }
            mPlayView.setChecked(false);
        } else if (event == 2006) {
            mPlayView.setChecked(false);
        } else if (event == 2007) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText(LiveResources.StringRes.live_connecting);
        } else if (event == 2103) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText(LiveResources.StringRes.live_connecting);
        }
    }

    @Override
    public void onNetStatus(Bundle param) {

    }
}
