/*
 * Shows a live room banner: a background image, the live status text, a participant count and one
 * switch button whose meaning depends on the viewer. Data arrives from intent args, from
 * RoomDetailEvent on the host activity's EventBus, or is redrawn on a chat push. Each of these
 * paths goes through refreshView, which stores the detail and then calls showRoomInfo and
 * showLiveTip. Tapping the switch lets an admin open or close the live after a confirm dialog
 * (switchLive), or lets other users subscribe to a reminder (openTip). The network results come
 * back through SwitchLiveCallback and OpenTipCallback.
 */
package me.garsavio.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveDetailActivity;
import me.garsavio.live.LiveEvents;
import me.garsavio.live.LiveNavigator;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveConstants.LiveStatus;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.live.model.ReminderRequest;
import me.garsavio.live.model.SetLiveStateRequest;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.dialog.CYAlertDialogFragment;
import me.skyun.broadcastex.api.BroadBusReceiver;

@ContentView(idStr = "fragment_live_banner")
public class LiveBannerFragment extends CYDoctorNetworkFragment {
	
	private static final String DIALOG_TAG = "DIALOG_TAG";
	
	/**
	 * 直播间头部小图片
	 */
	@ViewBinding(idStr = "live_banner_backgroud_image")
	protected WebImageView mBgImage;

	/**
	 * 直播间底部提示块
	 */
	@ViewBinding(idStr = "live_banner_tip_layout")
	protected RelativeLayout mBottomTipLayout;

	/**
	 * 底部提示直播状态文案
	 */
	@ViewBinding(idStr = "live_banner_tip_status")
	protected TextView mTipStatus;

	/**
	 * 开播按钮
	 */
	@ViewBinding(idStr = "live_banner_tip_switch")
	protected TextView mSwitch;
	
	
	/**
	 * 旁听人数
	 */
	@ViewBinding(idStr = "live_banner_tip_people_number")
	protected TextView mPartinNumber;
	
	/**
	 * 开播确认对话框
	 */
	CYAlertDialogFragment mSwitchDialog;
	
	/**
	 * 直播信息包含聊天室id
	 */
	@IntentArgs(key = "z13")
	protected LiveDetail mLiveDetail;
	
	/**
	 * Room id from the last refreshView call, used for state change requests, reminder requests
	 * and reminder lookups.
	 */
	String mRoomId;

	/**
	 * 是管理员
	 */
	private boolean mIsManager;
	
	/**
	 * Role from the last detail that carried userInfo; a speaker never sees the switch while the
	 * live is waiting.
	 */
	private LiveUserInfo.Role mRole;
	/**
	 * 事件分发总线
	 */
	protected EventBus mEventBus;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mEventBus is set only when the host is a LiveDetailActivity; otherwise it stays null,
		// and the register and unregister calls below throw, which their catch blocks only print.
		if (activity instanceof LiveDetailActivity) {
			LiveDetailActivity lda = (LiveDetailActivity) activity;
			mEventBus = lda.getEventBus();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Registering here and unregistering in onDestroy ties RoomDetailEvent delivery to the
			// fragment's lifetime.
			mEventBus.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs before refreshView, so the image is configured before its first URL is set.
		initBannerLayout();
		if (null != mLiveDetail) {
			refreshView(mLiveDetail.roomInfo.mId, mLiveDetail);
		}
	}
	
	private void initBannerLayout() {
		mBgImage.setAutoFit(false);
	}
	
	@Override	
	public void onDestroy() {
		super.onDestroy();
		try {
			mEventBus.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 接收事件
	 */
	public void onEventMainThread(LiveEvents.RoomDetailEvent event) {
		refreshView(event.roomId, event.liveDetail);
	}
	
	public void refreshView(String roomId, LiveDetail liveDetail) {
		// Both fields are overwritten even when liveDetail is null, but nothing is drawn in that
		// case.
		mLiveDetail = liveDetail;
		mRoomId = roomId;
		if (null != mLiveDetail) {
			
			if (null != mLiveDetail.userInfo) {
				mRole = mLiveDetail.userInfo.mRole;
				// Only the admin role sets mIsManager; other roles leave its current value.
				if (LiveUserInfo.Role.admin.equals(mRole)) {
					mIsManager = true;
				}
			}

			// Room info and live info are checked separately, so a detail can update the image
			// without the tip block, or the reverse.
			showRoomInfo();
			showLiveTip();
		}
	}
	
	/**
	 * 显示直播间基本信息
	 */
	private void showRoomInfo() {
		if (null != mLiveDetail.roomInfo) {
			mBgImage.setImageURL(mLiveDetail.roomInfo.mBannerImg, getAppContext());
		}
	}

	/**
	 * 显示直播状态信息
	 */
	private void showLiveTip() {
		if (null != mLiveDetail.liveInfo) {
			mBottomTipLayout.setVisibility(View.VISIBLE);
			
			mTipStatus.setText(mLiveDetail.liveInfo.mStatusText);
			showBottomTip();
		}
	}
	
	/**
	 * 显示不同状态下bottom布局的显示样式
	 */
	private void showBottomTip() {
		// Chooses switch and count visibility from role and status. An admin sees the open button
		// while waiting (hidden for a speaker), and the close button with the online count while
		// ongoing. Closed always shows only the offline count. Non-admins get the reminder button
		// while waiting and only the count otherwise. A null status leaves both views as they
		// were.
		LiveStatus status = mLiveDetail.liveInfo.mStatus;
		if (null != status) {
			if (mIsManager) {
				switch (status) {
				case waiting:
					showSwitchOrCount(mRole != LiveUserInfo.Role.speaker, false, status);
					showWaitSwitch(true);
					break;
				case ongoing:
					showSwitchOrCount(true, true, status);
					showIngSwitch();
					break;
				case closed:
					showSwitchOrCount(false, true, status);
					break;
				}
			} else {
				switch (status) {
				case waiting:
					showSwitchOrCount(mRole != LiveUserInfo.Role.speaker, false,  status);
					showWaitSwitch(false);
					break;
				case ongoing:
					showSwitchOrCount(false, true, status);
					break;
				case closed:
					showSwitchOrCount(false, true, status);
					break;
				}
			}
		}
	}
	
	private void showSwitchOrCount(boolean visibleSwitch, boolean visiblePartinNumber, LiveStatus status) {
		mSwitch.setVisibility(visibleSwitch ? View.VISIBLE : View.GONE);
		mPartinNumber.setVisibility(visiblePartinNumber ? View.VISIBLE : View.GONE);
		// For example, mPartinNum 35 gives "35", which is formatted into the online string when
		// ongoing or the offline string when closed. While waiting the text is left unchanged, and
		// the count is hidden anyway.
		String num = String.valueOf(mLiveDetail.liveInfo.mPartinNum);
		if (LiveStatus.ongoing.equals(status)) {
			mPartinNumber.setText(String.format(
					getString(LiveResources.StringRes2.live_banner_live_people_number_online), num));
		} else if (LiveStatus.closed.equals(status)) {
			mPartinNumber.setText(String.format(
					getString(LiveResources.StringRes2.live_banner_live_people_number_offline), num));
		}
	}

	/**
	 * 处理 wait 状态下的按钮显示
	 */
	private void showWaitSwitch(boolean isManager) {
		if (null != mLiveDetail) {
			// Both branches share the text colour; only the background and label differ.
			mSwitch.setTextColor(getResources().getColor(LiveResources.ColorRes2.A9));
			
			if (isManager) {
				mSwitch.setBackgroundResource(LiveResources.DrawableRes2.button_bkg_red_for_live_button);
				mSwitch.setText(LiveResources.StringRes2.live_banner_live_button_open);
			} else {
				// A non-admin who already set a reminder for this lecture and room sees the opened
				// style; otherwise they see the green open button.
				if (LiveNavigator.isOpenTip(mLiveDetail.isVideoLive(), mLiveDetail.roomInfo.lectureId, mRoomId)) {
					mSwitch.setBackgroundResource(LiveResources.DrawableRes2.button_bkg_black_for_live);
					mSwitch.setText(LiveResources.StringRes2.live_banner_tip_button_opened);
				} else {
					mSwitch.setBackgroundResource(LiveResources.DrawableRes2.button_bkg_green_40);
					mSwitch.setText(LiveResources.StringRes2.live_banner_tip_button_open);
				}
			}
		}
	}
	
	/**
	 * 处理 ing 状态下的按钮显示
	 */
	private void showIngSwitch() {
		// Used only for an admin while the live is ongoing: the button becomes the close action.
		mSwitch.setTextColor(getResources().getColor(LiveResources.ColorRes2.A11));
		mSwitch.setBackgroundResource(LiveResources.DrawableRes2.button_bkg_white_40);
		mSwitch.setText(LiveResources.StringRes2.live_banner_live_button_close);
	}
	
	/**
	 * 开播按钮可接受点击事件
	 */
	@ClickResponder(idStr = "live_banner_tip_switch")
	protected void onSwitchClick(View v) {
		// Clicks are ignored when there is no live info or once the live is closed.
		if (null != mLiveDetail
				&& null != mLiveDetail.liveInfo
				&& !LiveStatus.closed.equals(mLiveDetail.liveInfo.mStatus)) {
			// One dialog instance is reused across clicks; a visible one is dismissed before it is
			// reconfigured and shown again.
			if (null == mSwitchDialog) {
				mSwitchDialog = new CYAlertDialogFragment();
			}
			
			if (mSwitchDialog.isVisible()) {
				mSwitchDialog.dismiss();
			}
			
			LiveStatus status = mLiveDetail.liveInfo.mStatus;
			if (mIsManager) {
				String title = "";
				String positiveBtn = "";
				String negativeBtn = getString(LiveResources.StringRes2.live_banner_live_dialog_button_cancel);

				if (LiveStatus.waiting.equals(status)) {
					title = getString(LiveResources.StringRes2.live_banner_live_dialog_open_title);
					positiveBtn = getString(LiveResources.StringRes2.live_banner_live_dialog_button_open);
				} else if (LiveStatus.ongoing.equals(status)) {
					title = getString(LiveResources.StringRes2.live_banner_live_dialog_close_title);
					positiveBtn = getString(LiveResources.StringRes2.live_banner_live_dialog_button_close);
				}
				
				// The listener captures the status at click time, so SwitchConfirmListener acts on
				// the state the admin confirmed.
				mSwitchDialog.setMessage(title)
						.setButtons(positiveBtn, negativeBtn)
						.setOnButtonClickListener(new SwitchConfirmListener(this, status));
				mSwitchDialog.show(getFragmentManager(), DIALOG_TAG);
				
			} else {
				boolean isVideo = true;
				if (null != mLiveDetail) {
					isVideo = mLiveDetail.isVideoLive();
				}
				// Logged-out users go to login first; a logged-in user who already has a reminder
				// gets no action.
				if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
					NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
				} else if (!LiveNavigator.isOpenTip(isVideo, mLiveDetail.roomInfo.lectureId, mRoomId)) {					
					openTip();
				}
			}
		}
	}
	
	/**
	 * 设置直播状态
	 */
	final void switchLive(boolean opening) {
		SwitchLiveCallback listener = new SwitchLiveCallback(this, opening);
		SetLiveStateRequest operation = new SetLiveStateRequest(mRoomId, opening, listener);
		String loading = "";
		if (opening) {
			loading = getString(LiveResources.StringRes2.live_banner_live_opening);
		} else {
			loading = getString(LiveResources.StringRes2.live_banner_live_closing);
		}
		// Sent as a blocking operation with the opening or closing text as its loading message;
		// the result goes to SwitchLiveCallback.
		getScheduler().sendBlockOperation(getActivity(), operation, loading);
	}
	
	/**
	 * 开启直播提醒
	 */
	private void openTip() {
		OpenTipCallback listener = new OpenTipCallback(this);
		// Falls back to an empty lecture id when roomInfo is missing, so the request is still
		// sent.
		String lectureId = "";
		if (null != mLiveDetail
				&& null != mLiveDetail.roomInfo) {
			lectureId = mLiveDetail.roomInfo.lectureId;
		}
		ReminderRequest operation = new ReminderRequest(mRoomId, lectureId, 1, listener);
		getScheduler().sendBlockOperation(getActivity(), operation, getString(LiveResources.StringRes2.live_banner_tip_opening));
	}

	/**
	 * 显示开启成功Dialog
	 */
	final void openTipSuccess() {
		new CYAlertDialogFragment().setMessage(
				getString(LiveResources.StringRes2.live_banner_tip_open_succeded_tip))
				.setButtons(getString(LiveResources.StringRes2.live_banner_tip_open_succeded_tip_ok))
				.show(getFragmentManager(), "");
		
		// Records the reminder and sets the button to the opened style directly, without running
		// showBottomTip again.
		LiveNavigator.setOpenTip(mLiveDetail.roomInfo.lectureId, mRoomId);
		mSwitch.setBackgroundResource(LiveResources.DrawableRes2.button_bkg_black_for_live);
		mSwitch.setText(LiveResources.StringRes2.live_banner_tip_button_opened);
	}
	
	/**
	 * 处理直播群聊Push
	 */
	@BroadBusReceiver
	void onLiveChatPush() {
		// Redraws from the stored room id and detail; the push itself brings no new data to this
		// method.
		refreshView(mRoomId, mLiveDetail);
	}
}
