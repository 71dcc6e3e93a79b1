/*
 * Connects a LiveVideoFragment to its layout and inputs by resource name. It resolves the
 * fragment_live_video layout, attaches click listeners to the controls the inflated view contains,
 * and copies views into the fragment's fields. It also routes the single broadcast action it
 * declares to the fragment, and fills the room id, segment id and live detail from the argument
 * bundle. The base V4FragmentProcessor decides when each hook runs. Within bindViewsInternal,
 * listeners are attached before any field is assigned, and both steps look views up by name in the
 * same inflated view.
 */
package me.garsavio.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.widget.CYTXCloudVideoView;
import me.garsavio.widget.widget.CheckableImageView;

/**
 * Typed on T so any LiveVideoFragment subclass shares this binding; it writes the fragment's
 * protected and package-visible fields directly, which works because both classes sit in the same
 * package.
 */
public class LiveVideoFragment$$Processor<T extends LiveVideoFragment>  extends V4FragmentProcessor<T> {
  
  @Override
  protected int layoutResource(T target, Context context) {
    // The layout is looked up by name in the app package at runtime. Resources.getIdentifier
    // returns 0 when no layout has that name, so renaming the layout file breaks inflation without
    // any compile error.
    return target.getResources().getIdentifier("fragment_live_video", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target, View view) {
    // Each listener is attached only when getView finds the id, so a layout that omits a control
    // leaves it without a handler. The one local vB is reused for every lookup.
    View vB = getView(view, "live_close_switch", null);
    if(vB != null){
      vB.setOnClickListener(new CloseSwitchClickListener2(this, target));
    }
    vB = getView(view, "live_video_layout_root", null);
    if(vB != null){
      vB.setOnClickListener(new RootLayoutClickListener2(this, target));
    }
    // live_video_view gets its own listener type here, while the fragment lists both
    // live_video_layout_root and live_video_view on its onRootLayoutClick responder.
    vB = getView(view, "live_video_view", null);
    if(vB != null){
      vB.setOnClickListener(new RootLayoutTapListener(this, target));
    }
    vB = getView(view, "live_video_tv_reload", null);
    if(vB != null){
      vB.setOnClickListener(new ReloadClickListener2(this, target));
    }
    vB = getView(view, "live_video_iv_play", null);
    if(vB != null){
      vB.setOnClickListener(new PlayClickListener2(this, target));
    }
    vB = getView(view, "live_video_iv_full_screen", null);
    if(vB != null){
      vB.setOnClickListener(new FullScreenClickListener2(this, target));
    }
    // live_video_iv_portrait_screen and live_video_iv_thank get listeners but no field; the
    // fragment declares no bound field for either id.
    vB = getView(view, "live_video_iv_portrait_screen", null);
    if(vB != null){
      vB.setOnClickListener(new FullScreenToggleClickListener(this, target));
    }
    vB = getView(view, "live_video_tv_cache_selected", null);
    if(vB != null){
      vB.setOnClickListener(new SelectedCacheClickListener2(this, target));
    }
    vB = getView(view, "live_video_tv_landscape_input_entry", null);
    if(vB != null){
      vB.setOnClickListener(new InputEntryClickListener2(this, target));
    }
    vB = getView(view, "live_video_layout_msg_toggle", null);
    if(vB != null){
      vB.setOnClickListener(new MsgToggleClickListener3(this, target));
    }
    vB = getView(view, "live_video_iv_praise", null);
    if(vB != null){
      vB.setOnClickListener(new PraiseClickListener2(this, target));
    }
    vB = getView(view, "live_video_iv_thank", null);
    if(vB != null){
      vB.setOnClickListener(new ThankClickListener3(this, target));
    }
    // Each field is reassigned from getView with its current value passed as the last argument.
    // The cast must match the widget in the layout, or Java throws ClassCastException. Several ids
    // (reload, play, full screen, close switch, praise) are looked up twice, once above for the
    // listener and once here for the field.
    target.mPortraitLayout = (ViewGroup) getView(view, "live_video_layout_portrait", target.mPortraitLayout);
    target.mTipsView = (TextView) getView(view, "live_video_tv_tips", target.mTipsView);
    target.mReloadView = (TextView) getView(view, "live_video_tv_reload", target.mReloadView);
    target.mLivingLayout = (ViewGroup) getView(view, "live_video_layout_living", target.mLivingLayout);
    target.mOnlineNum = (TextView) getView(view, "live_video_tv_online_num", target.mOnlineNum);
    target.mReplayLayout = (ViewGroup) getView(view, "live_video_layout_replay", target.mReplayLayout);
    target.mTimeView = (TextView) getView(view, "live_video_tv_time", target.mTimeView);
    target.mPlayView = (ImageView) getView(view, "live_video_iv_play", target.mPlayView);
    target.mSeekBar = (SeekBar) getView(view, "live_video_seekbar", target.mSeekBar);
    // The fragment hands this widget to TXLivePlayer.setPlayerView, so live_video_view has to be a
    // CYTXCloudVideoView in the layout.
    target.mVideoView = (CYTXCloudVideoView) getView(view, "live_video_view", target.mVideoView);
    target.mCacheStrategyLayout = (ViewGroup) getView(view, "live_video_layout_cache_strategy", target.mCacheStrategyLayout);
    target.mFullScreenView = (ImageView) getView(view, "live_video_iv_full_screen", target.mFullScreenView);
    target.mCloseSwitch = (TextView) getView(view, "live_close_switch", target.mCloseSwitch);
    target.mTotalTimeView = (TextView) getView(view, "live_video_tv_total_time", target.mTotalTimeView);
    target.mMsgLayout = (ViewGroup) getView(view, "live_video_layout_msg", target.mMsgLayout);
    target.mMsgListLayout = (ViewGroup) getView(view, "live_video_layout_msg_list", target.mMsgListLayout);
    target.mMsgToggleView = (TextView) getView(view, "live_video_tv_msg_toggle", target.mMsgToggleView);
    target.mLandscapeLayout = (ViewGroup) getView(view, "live_video_layout_landscape", target.mLandscapeLayout);
    target.mLandscapeInputView = (EditText) getView(view, "live_video_et_landscape_input", target.mLandscapeInputView);
    target.mPraiseView = (CheckableImageView) getView(view, "live_video_iv_praise", target.mPraiseView);
  }

  @Override
  protected String[] getBroadcastActions(T fragment) {
    // Only this one action is declared, so onReceiveBroadcastInternal's switch has a single case.
    return new String[] {
      "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_LIVE_START"
    };
  }

  @Override
  public void onReceiveBroadcastInternal(T fragment, Intent intent) {
    switch(intent.getAction()){
      case "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_LIVE_START":
        // The fragment's activity is passed as the context; Fragment.getActivity returns null
        // while the fragment is detached.
        fragment.onReceiveLiveStart(fragment.getActivity(), intent);
        break;
    }
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle extras) {
    // A null bundle leaves all three fields untouched.
    if (extras != null) {
      // getString with a default keeps the field's existing value when the key is absent.
      target.mRoomId = extras.getString("ARG_LIVE_ROOM_ID", target.mRoomId);
      target.mVedioSegID = extras.getString("ARG_LIVE_VIDEO_SEG_ID", target.mVedioSegID);
      // The containsKey guard keeps a previously set mLiveDetail from being replaced when the key
      // is missing; a value of another type fails the cast with ClassCastException.
      if(extras.containsKey("z13")){
        target.mLiveDetail = (LiveDetail) extras.get("z13");
      }
    }
  }
}
