/*
 * Connects LiveVideoFragment2 to its layout, views, broadcasts and arguments by string names
 * instead of compiled ids. layoutResource resolves the layout by name at runtime.
 * bindViewsInternal first attaches click listeners, each built with this processor and the
 * fragment, and then fills the fragment's view fields. getBroadcastActions declares the live-start
 * action and onReceiveBroadcastInternal dispatches it. parseExtrasInternal copies the live detail
 * out of the argument bundle. The names here repeat the idStr, action and key values of the
 * fragment's annotations, so renaming one means renaming it in both places.
 */
package me.garsavio.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class LiveVideoFragment2$$Processor<T extends LiveVideoFragment2> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T object, Context context) {
		// getIdentifier looks the layout up by name in the app's own package and yields 0 when no
		// layout of that name exists.
		return object.getResources().getIdentifier("fragment_live_video2", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T object, View view) {
		// Binding views
		View v_live_close_switch = getView(view, "live_close_switch", null);
		// A control for which getView returns null gets no listener. These lookups pass null as
		// the third argument, unlike the field lookups further down.
		if (v_live_close_switch != null) {
			v_live_close_switch.setOnClickListener(new CloseSwitchClickListener(this, object));
		}
		View v_live_video_layout_root = getView(view, "live_video_layout_root", null);
		if (v_live_video_layout_root != null) {
			v_live_video_layout_root.setOnClickListener(new RootLayoutClickListener(this, object));
		}
		View v_live_video_tv_reload = getView(view, "live_video_tv_reload", null);
		if (v_live_video_tv_reload != null) {
			v_live_video_tv_reload.setOnClickListener(new ReloadClickListener(this, object));
		}
		View v_live_video_iv_play = getView(view, "live_video_iv_play", null);
		if (v_live_video_iv_play != null) {
			v_live_video_iv_play.setOnClickListener(new PlayClickListener(this, object));
		}
		View v_live_video_iv_living_full_screen = getView(view, "live_video_iv_living_full_screen", null);
		if (v_live_video_iv_living_full_screen != null) {
			// The living, VOD and portrait screen buttons each get their own listener class, while
			// the fragment's onFullScreenClick is annotated for all three ids.
			v_live_video_iv_living_full_screen.setOnClickListener(new FullScreenClickListener(this, object));
		}
		View v_live_video_iv_vod_full_screen = getView(view, "live_video_iv_vod_full_screen", null);
		if (v_live_video_iv_vod_full_screen != null) {
			v_live_video_iv_vod_full_screen.setOnClickListener(new FullScreenButtonClickListener(this, object));
		}
		View v_live_video_iv_portrait_screen = getView(view, "live_video_iv_portrait_screen", null);
		if (v_live_video_iv_portrait_screen != null) {
			v_live_video_iv_portrait_screen.setOnClickListener(new FullScreenViewClickListener(this, object));
		}
		View v_live_video_tv_cache_selected = getView(view, "live_video_tv_cache_selected", null);
		if (v_live_video_tv_cache_selected != null) {
			v_live_video_tv_cache_selected.setOnClickListener(new SelectedCacheClickListener(this, object));
		}
		View v_live_video_tv_landscape_input_entry = getView(view, "live_video_tv_landscape_input_entry", null);
		if (v_live_video_tv_landscape_input_entry != null) {
			v_live_video_tv_landscape_input_entry.setOnClickListener(new InputEntryClickListener(this, object));
		}
		View v_live_video_layout_msg_toggle = getView(view, "live_video_layout_msg_toggle", null);
		if (v_live_video_layout_msg_toggle != null) {
			v_live_video_layout_msg_toggle.setOnClickListener(new MsgToggleClickListener(this, object));
		}
		View v_live_video_iv_praise = getView(view, "live_video_iv_praise", null);
		if (v_live_video_iv_praise != null) {
			v_live_video_iv_praise.setOnClickListener(new PraiseClickListener(this, object));
		}
		View v_live_video_iv_thank = getView(view, "live_video_iv_thank", null);
		if (v_live_video_iv_thank != null) {
			// The thank button is wired for clicks only; no field below stores it.
			v_live_video_iv_thank.setOnClickListener(new ThankClickListener2(this, object));
		}
		// Field lookups pass the field's current value as the third argument instead of null. Each
		// result is cast to the declared field type, so a layout view of another class throws
		// ClassCastException here.
		object.mLivingPortraitLayout = (android.view.ViewGroup) getView(view, "live_video_layout_living_portrait", object.mLivingPortraitLayout);
		object.mTipsView = (android.widget.TextView) getView(view, "live_video_tv_tips", object.mTipsView);
		// The reload and play views appear twice in this method: once to get a click listener and
		// once to be stored in the fragment.
		object.mReloadView = (android.widget.TextView) getView(view, "live_video_tv_reload", object.mReloadView);
		object.mOnlineNum = (android.widget.TextView) getView(view, "live_video_tv_online_num", object.mOnlineNum);
		object.mTimeView = (android.widget.TextView) getView(view, "live_video_tv_time", object.mTimeView);
		object.mPlayView = (me.garsavio.widget.widget.CheckableImageView) getView(view, "live_video_iv_play", object.mPlayView);
		object.mSeekBar = (android.widget.SeekBar) getView(view, "live_video_seekbar", object.mSeekBar);
		object.mVideoView = (com.tencent.rtmp.ui.TXCloudVideoView) getView(view, "live_video_view", object.mVideoView);
		object.mCacheStrategyLayout = (android.view.ViewGroup) getView(view, "live_video_layout_cache_strategy", object.mCacheStrategyLayout);
		object.mFullVodScreenView = (android.widget.ImageView) getView(view, "live_video_iv_vod_full_screen", object.mFullVodScreenView);
		object.mCloseSwitch = (android.widget.TextView) getView(view, "live_close_switch", object.mCloseSwitch);
		object.mTotalTimeView = (android.widget.TextView) getView(view, "live_video_tv_total_time", object.mTotalTimeView);
		object.mMsgLayout = (android.view.ViewGroup) getView(view, "live_video_layout_msg", object.mMsgLayout);
		object.mMsgListLayout = (android.view.ViewGroup) getView(view, "live_video_layout_msg_list", object.mMsgListLayout);
		object.mMsgToggleView = (android.widget.TextView) getView(view, "live_video_tv_msg_toggle", object.mMsgToggleView);
		object.mLivingLandscapeLayout = (android.view.ViewGroup) getView(view, "live_video_layout_living_landscape", object.mLivingLandscapeLayout);
		object.mLandscapeInputView = (android.widget.EditText) getView(view, "live_video_et_landscape_input", object.mLandscapeInputView);
		object.mPraiseView = (me.garsavio.widget.widget.CheckableImageView) getView(view, "live_video_iv_praise", object.mPraiseView);
	}

	@Override
	protected String[] getBroadcastActions(T object) {
		// This array and the case labels in onReceiveBroadcastInternal list the same action, so
		// adding an action needs both.
		return new String[]{"me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_LIVE_START"};
	}

	@Override
	public void onReceiveBroadcastInternal(T object, Intent intent) {
		String action = intent.getAction();
		// Any action not listed in the switch passes through with no effect.
		switch (action) {
			case "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_LIVE_START":
				// The handler receives the fragment's host activity as its context, not a receiver
				// context.
				object.onReceiveLiveStart(object.getActivity(), intent);
				break;
		}
	}

	@Override
	protected void parseExtrasInternal(T object, Bundle args) {
		// When args is null or lacks the key, mLiveDetail keeps its current value. The stored
		// value is cast to LiveDetail, so another type under this key throws ClassCastException.
		if (args != null && args.containsKey("z13")) {
			object.mLiveDetail = (me.garsavio.live.model.LiveDetail) args.get("z13");
		}
	}

}
