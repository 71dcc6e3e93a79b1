/*
 * Runs a live-lecture room screen with a banner or video area above two or three tabs:
 * introduction, live (text lives only) and group chat. Room, lecture and live type come from
 * intent extras, or from a deep-link URI when there are no extras. A RoomDetailEvent built from
 * server data can later flip the type and rebuild the tabs. Fragments reach the activity through
 * mEventBus handlers and @BroadBusReceiver methods. Header views in mTabLayout must stay
 * index-aligned with getTabId, which is why the live header is removed for video lives.
 */
package me.garsavio.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYFragTabActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.base.utils.AudioDownloader;
import me.garsavio.base.utils.AudioPlayManager;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.imageviewer.ImageViewPagerActivity;
import me.garsavio.live.fragment.LiveBannerFragment;
import me.garsavio.live.model.GagUserRequest;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveConstants.LiveStatus;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveDetail.FloatDetail;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveMessage.AudioMessage;
import me.garsavio.live.model.LiveMessage.SendStatus;
import me.garsavio.live.model.LiveMessage.TextMessage;
import me.garsavio.live.model.LiveUserInfo.Role;
import me.garsavio.live.model.SetPushInfoRequest;
import me.garsavio.widget.menu.ArrowPopupMenu;
import me.garsavio.widget.widget.AudioRecordFragment;
import me.garsavio.widget.widget.RelativeLayoutEx;
import me.skyun.broadcastex.api.BroadBusReceiver;
import me.skyun.broadcastex.api.BroadcastSender;

@NBSInstrumented
@ContentView(idStr = "activity_live_detail")
public class LiveDetailActivity extends CYFragTabActivity implements TraceFieldInterface {

    /**
     * Banner height is the banner width times one of these ratios. On a 1080 px wide screen, after
     * the int cast in onSetBanner, that is 518 px for text lives and 633 px for video lives.
     */
    private static final float TEXT_LIVE_BANNER_HW_RATIO = 0.48f;
    private static final float VIDEO_LIVE_BANNER_HW_RATIO = 0.58666664f;

    /**
     * LiveDetailActivity$$Processor.parseExtrasInternal fills these four fields from the extras
     * bundle, and parseExtras fills them for URI launches. Room, lecture and type are passed on to
     * tab fragments in getBundleForTabId.
     */
    @IntentArgs(key = "ARG_LIVE_ROOM_ID")
    protected String mRoomID;
    @IntentArgs(key = "ARG_LIVE_LECTURE_ID")
    protected String mLectureID;
    @IntentArgs(key = "is_video_live")
    protected boolean mIsVideoLive;
    @IntentArgs(key = "ARG_LIVE_VIDEO_SEG_ID")
    protected String mVedioSegID;

    @ViewBinding(idStr = "live_detail_layout_root")
    protected ViewGroup mRootLayout;

    /**
     * Header views inside this layout must sit at the same child index as their tab index, because
     * setCurrentTab disables getChildAt(id).
     */
    @ViewBinding(idStr = "act_live_layout")
    protected ViewGroup mTabLayout;
    @ViewBinding(idStr = "act_live_tv_intro")
    protected TextView mTVIntro;
    @ViewBinding(idStr = "act_live_tv_live")
    protected TextView mTVLive;
    @ViewBinding(idStr = "act_live_tv_group_chat")
    protected TextView mTVGroupChat;

    @ViewBinding(idStr = "act_live_iv_banner_show")
    protected ImageView mShowBannerButton;

    // float layout
    @ViewBinding(idStr = "act_live_layout_float")
    protected ViewGroup mLayoutFloat;
    @ViewBinding(idStr = "act_live_layout_float_avatar")
    protected RoundedImageView mRIVFloatAvatar;
    @ViewBinding(idStr = "act_live_layout_float_text")
    protected TextView mTVFloatText;

    @ViewBinding(idStr = "live_layout_top")
    protected RelativeLayout mLayoutTop;
    @ViewBinding(idStr = "live_layout_container")
    protected RelativeLayout mLayoutContainer;
    /**
     * Shares the live_layout_top id with mLayoutTop; this RelativeLayoutEx-typed field is the one
     * whose height ratio and layout params change.
     */
    @ViewBinding(idStr = "live_layout_top")
    protected RelativeLayoutEx mTopLayout;

    @ViewBinding(idStr = "live_detail_banner_fragment")
    protected ViewGroup mLiveDetailBanner;

    /**
     * FIFO queue of floating notices that showFloatInTurn drains one at a time. mIsFloatShowing is
     * true while a notice is on screen, and onStop empties the queue.
     */
    protected LinkedList<FloatDetail> mFloatList = new LinkedList<FloatDetail>();
    boolean mIsFloatShowing = false;

    /**
     * Reply target waiting to be handed to the LiveFragment; setCurrentTab passes it on and then
     * clears it.
     */
    protected LiveMessage mReplyToMsg;
    protected boolean mIsPushInfoSet = false;

    public boolean mIsBannerUp = false;

    protected LiveEventBus mEventBus = new LiveEventBus();

    /**
     * Static, so every instance shares it. It is true from onResume until onPause, and
     * onLiveDetailUpdate ignores updates while it is false.
     */
    private static boolean sIsShow = false;

    public static boolean isShow() {
        return sIsShow;
    }

    public LiveEventBus getEventBus() {
        return mEventBus;
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        Uri data = getIntent().getData();
        if (getIntent().getExtras() == null && data != null) {
            mRoomID = data.getQueryParameter("room_id");
            mLectureID = data.getQueryParameter("lecture_id");
            String liveType = data.getQueryParameter("live_type");
            // live_type wins when present; otherwise the boolean is_video parameter decides. A URI
            // with live_type=text and is_video=true still gives a text live.
            if (!TextUtils.isEmpty(liveType)) {
                mIsVideoLive = TextUtils.equals(liveType, "video_live");//如果是video_live则为true,否则为false。
            } else {
                mIsVideoLive = data.getBooleanQueryParameter("is_video", false);
            }
            mVedioSegID = data.getQueryParameter("segment_id");
        }
    }

    /**
     * Both are -1 until computed. The min height is set once in onContinueCreate; the max height
     * is recomputed on every onSetBanner from the current width.
     */
    private int mBannerMinHeight = -1;
    private int mBannerMaxHeight = -1;
    float mBannerHWRatio;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // Keeps the screen from dimming while this window is visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onContinueCreate(savedInstanceState);
        // The collapsed banner is exactly one action-bar height tall.
        mBannerMinHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        mBannerHWRatio = mIsVideoLive ? VIDEO_LIVE_BANNER_HW_RATIO : TEXT_LIVE_BANNER_HW_RATIO;
        mTopLayout.setHWRatio(mBannerHWRatio);

        getWindow().setBackgroundDrawableResource(R.color.activity_background);

        // Registration failures are printed and otherwise ignored, so creation continues even if
        // the bus rejects this activity.
        try {
            mEventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The @BroadBusReceiver methods below are wired by LiveDetailActivity$$ReceiverRegistrar.
        BroadcastSender.getInstance().register(this);

        // Text lives set up the shared audio downloader and player. Video lives take the live
        // header out of mTabLayout, so intro and group chat sit at indices 0 and 1, matching
        // getTabId.
        if (!mIsVideoLive) {
            AudioDownloader.setup(LiveDetailActivity.this);
            AudioPlayManager.setup(LiveDetailActivity.this, true);
            mTVLive.setVisibility(View.VISIBLE);
        } else {
            mTVLive.setVisibility(View.GONE);
            mTabLayout.removeViewInLayout(mTVLive);
        }
        // Selecting tab 0 here also disables the intro header and posts a refresh request on the
        // bus.
        setCurrentTab(0);
        // Reacts when the root layout's left edge moves by at least 50 px, fading the player
        // volume down and back up around that move.
        mRootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Skips layouts with empty new bounds and the first layout, where the old bounds
                // are all zero, so only moves of an already laid-out root count.
                if (left == 0 && right == 0 && top == 0 && bottom == 0) {
                    return;
                }

                if (oldLeft == 0 && oldTop == 0 && oldRight == 0 && oldBottom == 0) {
                    return;
                }

                // Example: a shift from left 0 to left -30 is ignored, while a shift from 0 to
                // -400 continues.
                if (Math.abs(oldLeft - left) < 50) {
                    return;
                }

                // When the root moves right, for example from -400 back to 0, left is reset to the
                // old value, so the range below starts from -400.
                if (left - oldLeft > 0) {
                    left = oldLeft;
                }

                final int duration = 150;
                final float startVolume = AudioPlayManager.getCurrentVoice(LiveDetailActivity.this);
                AnimatorSet animSet = new AnimatorSet();
                ValueAnimator trasAnim;
                // A negative left runs toward -oldRight, otherwise toward right. trasAnim runs for
                // 150 ms and sets the timing of the two volume animators.
                if (left < 0) {
                    trasAnim = ValueAnimator.ofFloat(left, -oldRight);
                } else {
                    trasAnim = ValueAnimator.ofFloat(left, right);
                }
                trasAnim.setDuration(duration);
                ValueAnimator animator = ValueAnimator.ofFloat(startVolume, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Animated floats are truncated to ints, so a start volume of 7 steps
                        // through 7, 6 and so on down to 0.
                        int value = (int)((float)animation.getAnimatedValue());
                        AudioPlayManager.setVoice(LiveDetailActivity.this, value);
                    }
                });

                ValueAnimator animatorUp = ValueAnimator.ofFloat(0, startVolume);
                animatorUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)((float)animation.getAnimatedValue());
                        AudioPlayManager.setVoice(LiveDetailActivity.this, value);
                    }
                });
                // with() starts the fade-down alongside trasAnim. before() starts the fade-up only
                // after trasAnim ends, restoring the volume read before the move.
                animSet.play(trasAnim).with(animator);
                animSet.play(trasAnim).before(animatorUp);
                animSet.start();
            }
        });

        // Video lives hide the banner toggle but keep its space (INVISIBLE). Text lives get the
        // banner fragment added into live_detail_banner_fragment.
        if (mIsVideoLive) {
            mShowBannerButton.setVisibility(View.INVISIBLE);
        } else {
            addFragment(R.id.live_detail_banner_fragment, LiveBannerFragment.class);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch-down that reaches the activity, meaning no child view consumed it, hides the
        // soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AppUtils.hideSoftInput(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getOffscreenPageLimit() {
        return getTabCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tabs are rebuilt and the header texts and visibility reset for the new intent, using
        // mIsVideoLive as it stands at this point.
        mTabHost.clearAllTabs();
        createTabs();
        mTVIntro.setVisibility(View.VISIBLE);
        mTVLive.setText(R.string.live_tab_live);
        mTVGroupChat.setVisibility(View.VISIBLE);
        mTVGroupChat.setText(R.string.live_tab_group_chat);
        if (mIsVideoLive) {
            mTVLive.setVisibility(View.GONE);
        } else {
            mTVLive.setVisibility(View.VISIBLE);
        }
        setCurrentTab(0);
    }

    @Override
    protected void onStart() {
        // Reports the start to the performance monitor before super.onStart. The media-button
        // interceptor stays active from here until onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
        MediaButtonReceiver.register(LiveDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sIsShow = true;
    }

    @Override
    protected void onPause() {
        sIsShow = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
        // Pending floating notices are dropped and the float view is stopped and hidden, so
        // nothing queued before the stop shows on return.
        mFloatList.clear();
        mLayoutFloat.clearAnimation();
        mLayoutFloat.setVisibility(View.GONE);
        MediaButtonReceiver.unregister(LiveDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Push is switched off before the broadcast bus and the event bus are unregistered.
        // setPushInfo sends nothing if push was not on or the lecture id is empty.
        setPushInfo(mLectureID, false);
        BroadcastSender.getInstance().unregister(this);
        super.onDestroy();
        try {
            mEventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setCurrentTab(int id) {
        // The pending reply goes to the target tab's fragment before switching, but only if that
        // fragment already exists and is a LiveFragment; otherwise mReplyToMsg stays for a later
        // switch.
        Fragment f = getSupportFragmentManager().findFragmentByTag(getTabId(id));
        if (f != null && f instanceof LiveFragment) {
            ((LiveFragment) f).setReplyToMsg(mReplyToMsg);
            mReplyToMsg = null;
        }
        super.setCurrentTab(id);

        // Every header is enabled and then the selected one disabled, which needs header index to
        // equal tab index. For example, a video live with tabs intro and group chat disables child
        // 1 for group chat.
        for (int i = 0; i < mTabLayout.getChildCount(); i ++) {
            mTabLayout.getChildAt(i).setEnabled(true);
        }
        mTabLayout.getChildAt(id).setEnabled(false);
        // Every tab change posts a refresh request, including re-selecting the current tab.
        mEventBus.post(new LiveEvents.LiveRefreshRequestEvent());
    }

    @Override
    protected Class<?> getFragmentForTabId(String tabId) {
        // Any unknown tab id falls through to the introduction fragment.
        switch (tabId) {
            case TAB_ID_LIVE:
                return LiveFragment.class;

            case TAB_ID_GROUP_CHAT:
                return LiveChatFragment.class;

            case TAB_ID_LIVE_INTRODUCTION:
            default:
                return LiveIntroFragment.class;
        }
    }
    protected static final String TAB_ID_LIVE_INTRODUCTION = "TAB_ID_LIVE_INTRODUCTION";
    protected static final String TAB_ID_LIVE = "TAB_ID_LIVE";
    protected static final String TAB_ID_GROUP_CHAT = "TAB_ID_GROUP_CHAT";

    /**
     * Returns 0, the introduction tab, when the id is not among the current tabs, as with
     * TAB_ID_LIVE for a video live.
     */
    protected int getTabIndexById(String id) {
        for (int i = 0; i < getTabCount(); i ++) {
            if (TextUtils.equals(getTabId(i), id)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int getTabCount() {
        if (mIsVideoLive) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected String getTabId(int index) {
        // Text lives map 0, 1 and 2 to intro, live and group chat; video lives map 0 and 1 to
        // intro and group chat. The default placed before case 0 makes any other index return
        // intro.
        switch (index) {
            case 1:
                return mIsVideoLive ? TAB_ID_GROUP_CHAT : TAB_ID_LIVE;

            case 2:
                return TAB_ID_GROUP_CHAT;

            default:
            case 0:
                return TAB_ID_LIVE_INTRODUCTION;
        }
    }

    @Override
    protected Bundle getBundleForTabId(String tabId) {
        // Every tab gets the same arguments: room id, lecture id and the live-type flag. The video
        // segment id is not included.
        Bundle bundle = new Bundle();
        bundle.putString("ARG_LIVE_ROOM_ID", mRoomID);
        bundle.putString("ARG_LIVE_LECTURE_ID", mLectureID);
        bundle.putBoolean("is_video_live", mIsVideoLive);
        return bundle;
    }

    /**
     * Does nothing for video lives. The tag flips between true and false, with a null tag giving
     * false, and the broadcast asks for the opposite of mIsBannerUp.
     */
    @ClickResponder(idStr = {
            "act_live_iv_banner_show"
    })
    protected void onClickBannerShow(View target) {
        if (mIsVideoLive) {
            return;
        }
        boolean newShow = target.getTag() != null ? !(Boolean) target.getTag() : false;
        target.setTag(newShow);
        new IntentEx("live.action.set_banner")
                .putSimpleExtras(!mIsBannerUp).activityBroadcast(LiveDetailActivity.this);

    }

    /**
     * Collapses (true) or expands (false) the banner by animating mTopLayout's height between the
     * action-bar height and width times ratio. When done, it broadcasts BANNER_STATUS_CHANGED with
     * the new state.
     */
    @BroadBusReceiver
    void onSetBanner(final Boolean isBannerUp) {
        if (mIsVideoLive) {
            return;
        }
        // The arrow icon and mIsBannerUp are updated even when the early returns below skip the
        // animation.
        int imgResId = isBannerUp ? R.drawable.icon_live_banner_down : R.drawable.icon_live_banner_up;
        mShowBannerButton.setImageDrawable(getResources().getDrawable(imgResId));
        mIsBannerUp = isBannerUp;
        ValueAnimator anim;
        final RelativeLayoutEx selfView = mTopLayout;
        // Example: a 1080 px wide text-live banner gets a max height of 518 px. A request to
        // expand while the height is already 518 returns without animating.
        mBannerMaxHeight = (int) (mTopLayout.getWidth() * mBannerHWRatio);
        if (isBannerUp) {
            if (selfView.getHeight() == mBannerMinHeight) {
                return;
            }
            anim = ValueAnimator.ofInt(mBannerMaxHeight, mBannerMinHeight);
        } else {
            if (selfView.getHeight() == mBannerMaxHeight) {
                return;
            }
            anim = ValueAnimator.ofInt(mBannerMinHeight, mBannerMaxHeight);
        }
        final ViewGroup.LayoutParams lp = selfView.getLayoutParams();
        // The ratio is set to -1 before each frame writes a height into lp; setOrientation uses
        // the same value for landscape.
        selfView.setHWRatio(-1);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value_temp = (Integer) animator.getAnimatedValue();

                lp.height = value_temp;

                selfView.setLayoutParams(lp);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                selfView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end notice goes through the system sendBroadcast, not the broadcast bus, and
                // carries the direction under is_banner_up.
                Intent intent = new Intent(LiveEvents.BANNER_STATUS_CHANGED);
                intent.putExtra("is_banner_up", isBannerUp);
                sendBroadcast(intent);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        anim.setDuration(LiveConstants.ANIMATION_DURATION);
        anim.start();

    }

    @ClickResponder(idStr = {
            "act_live_tv_intro",
            "act_live_tv_live",
            "act_live_tv_group_chat"
    })
    protected void onClickToChangeTab(View target) {
        // Headers map to tab ids, and ids map to indices through getTabIndexById, so the live
        // header falls back to tab 0 if clicked while no live tab exists.
        if (target.getId() == R.id.act_live_tv_intro) {
            setCurrentTab(getTabIndexById(TAB_ID_LIVE_INTRODUCTION));
        } else if (target.getId() == R.id.act_live_tv_live) {
            setCurrentTab(getTabIndexById(TAB_ID_LIVE));
        } else if (target.getId() == R.id.act_live_tv_group_chat) {
            setCurrentTab(getTabIndexById(TAB_ID_GROUP_CHAT));
        }
    }

    /**
     * An unknown tab id in the event moves to tab 0.
     */
    public void onEventMainThread(LiveEvents.TabChangeEvent event) {
        setCurrentTab(getTabIndexById(event.mChangeToTabID));
    }

    public void onEventMainThread(final LiveEvents.MessageActionEvent event) {
        // Only successfully sent messages get the action popup.
        if (event.mMessage == null || !SendStatus.success.equals(event.mMessage.status)) {
            return;
        }

        boolean isLectureClosed = LiveStatus.closed.equals(event.mLiveStatus);

        ViewGroup popUpView = (ViewGroup) LayoutInflater.from(LiveDetailActivity.this)
                .inflate(R.layout.popup_live_expand, null);

        TextView textActionReply = (TextView) popUpView.findViewById(R.id.popup_live_expend_tv_reply);
        View dividerToLive = popUpView.findViewById(R.id.popup_live_expend_divider_replyto_live);
        TextView textActionReplyLive = (TextView) popUpView.findViewById(R.id.popup_live_expend_tv_replyto_live);
        View dividerCopy = popUpView.findViewById(R.id.popup_live_expend_divider_copy);
        TextView textActionCopy = (TextView) popUpView.findViewById(R.id.popup_live_expend_tv_copy);
        View dividerDelete = popUpView.findViewById(R.id.popup_live_expend_divider_delete);
        TextView textActionDelete = (TextView) popUpView.findViewById(R.id.popup_live_expend_tv_delete);
        View dividerGag = popUpView.findViewById(R.id.popup_live_expend_divider_gag);
        TextView textActionGag = (TextView) popUpView.findViewById(R.id.popup_live_expend_tv_gag);

        final ArrowPopupMenu pop = new ArrowPopupMenu(popUpView);

        // divider counts the actions shown so far. Each action after the first shows the divider
        // above it, and the popup opens only when at least one action is shown.
        int divider = 0;
        // Example: a normal user's event for a text message in group chat gets Reply through the
        // first clause, then Copy with its divider visible because divider is already 1.
        if ((Role.normal.equals(event.mMyRole) && !(event.mMessage instanceof AudioMessage))
                || (TAB_ID_GROUP_CHAT.equals(event.mTabID) && !Role.normal.equals(event.mMyRole))
                || (TAB_ID_LIVE.equals(event.mTabID) && Role.admin.equals(event.mMyRole) && !isLectureClosed)
                || (Role.speaker.equals(event.mMyRole) && LiveStatus.waiting.equals(event.mLiveStatus))) {
            textActionReply.setOnClickListener(new ReplyClickListener(this, pop, event));
            divider ++;
        } else {
            textActionReply.setVisibility(View.GONE);
        }
        // Reply-to-live is offered only to non-normal roles on the group-chat tab, for non-audio
        // messages, while the lecture is not closed.
        if (!isLectureClosed && TAB_ID_GROUP_CHAT.equals(event.mTabID)
                && !Role.normal.equals(event.mMyRole)
                && !(event.mMessage instanceof AudioMessage)) {
            dividerToLive.setVisibility(divider > 0 ? View.VISIBLE : View.GONE);
            divider ++;
            textActionReplyLive.setOnClickListener(new ReplyToLiveClickListener(this, event, pop));
        } else {
            dividerToLive.setVisibility(View.GONE);
            textActionReplyLive.setVisibility(View.GONE);
        }

        if (event.mMessage instanceof LiveMessage.TextMessage) {
            dividerCopy.setVisibility(divider > 0 ? View.VISIBLE : View.GONE);
            divider ++;
            textActionCopy.setOnClickListener(new CopyClickListener(this, event, pop));
        } else {
            dividerCopy.setVisibility(View.GONE);
            textActionCopy.setVisibility(View.GONE);
        }

        // Admins may delete any message; speakers may delete only their own.
        if (Role.admin.equals(event.mMyRole)
                || (Role.speaker.equals(event.mMyRole) && event.mMessage.isMine)) {
            dividerDelete.setVisibility(divider > 0 ? View.VISIBLE : View.GONE);
            divider ++;
            textActionDelete.setOnClickListener(new DeleteClickListener(this, event, pop));
        } else {
            dividerDelete.setVisibility(View.GONE);
            textActionDelete.setVisibility(View.GONE);
        }

        // Only admins can gag, and only senders whose role is normal.
        if (Role.admin.equals(event.mMyRole) && Role.normal.equals(event.mMessage.senderInfo.mRole)) {
            dividerGag.setVisibility(divider > 0 ? View.VISIBLE : View.GONE);
            divider ++;
            textActionGag.setOnClickListener(new GagClickListener(this, event, pop));
        } else {
            dividerGag.setVisibility(View.GONE);
            textActionGag.setVisibility(View.GONE);
        }
        if (divider > 0) {
            pop.showAsDropDown(event.mAnchorView);
        }
    }

    @BroadBusReceiver
    void onLiveDetailUpdate(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
        if (!isFinishing() && isShow()) {
            if (liveDetail.liveInfo != null) {
                if ("video_live".equals(liveDetail.liveInfo.liveType)) {
                    // An ongoing live with a live URL, or a closed one with at least one VOD URL,
                    // gets the video fragment; any other status gets the normal banner fragment.
                    if (liveDetail.liveInfo.mStatus == LiveStatus.ongoing && !TextUtils.isEmpty(liveDetail.mVideoLiveUrl)) {
                        setVideoBanner(liveDetail);
                    } else if (liveDetail.liveInfo.mStatus == LiveStatus.closed && liveDetail.mVideoVodUrls != null && !liveDetail.mVideoVodUrls.isEmpty()) {
                        setVideoBanner(liveDetail);
                    } else {
                        setNormalBanner(liveDetail);
                    }
                }
            }
        }
    }

    private void setVideoBanner(LiveDetail liveDetail) {
        // Adds the video fragment only once. It also writes mRoomID into liveDetail.roomInfo.mId,
        // changing the passed object before bundling it.
        if (findFragment(LiveVideoFragment.class) == null) {
            Bundle bundle = new Bundle();
            liveDetail.roomInfo.mId = mRoomID;
            bundle.putSerializable("z13", liveDetail);
            bundle.putString("ARG_LIVE_ROOM_ID", mRoomID);
            bundle.putString("ARG_LIVE_VIDEO_SEG_ID", mVedioSegID);
            addFragment(R.id.live_detail_layout_video_container, LiveVideoFragment.class, bundle);
        }
    }

    private void setNormalBanner(LiveDetail liveDetail) {
        // Adds the banner fragment only when none exists, so repeated updates do not stack
        // banners. It bundles the detail under the same key setVideoBanner uses.
        if (findFragment(LiveBannerFragment.class) == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("z13", liveDetail);
            addFragment(R.id.live_detail_banner_fragment, LiveBannerFragment.class, bundle);
        }
    }

    public void onEventMainThread(LiveEvents.RoomDetailEvent liveEvent) {
        if (liveEvent.liveDetail.liveInfo == null) {
            return;
        }
        boolean isVideoLive = liveEvent.liveDetail.isVideoLive();
        // Server data decides the room type. On a mismatch the banner toggle is hidden, the
        // ratio is reset and the tabs are rebuilt.
        if (isVideoLive != mIsVideoLive) {
            mIsVideoLive = isVideoLive;
            mShowBannerButton.setVisibility(View.INVISIBLE);

            mBannerHWRatio = mIsVideoLive ? VIDEO_LIVE_BANNER_HW_RATIO : TEXT_LIVE_BANNER_HW_RATIO;
            mTopLayout.setHWRatio(mBannerHWRatio);
            mTabHost.clearAllTabs();
            createTabs();
            if (mIsVideoLive) {
                mTVLive.setVisibility(View.GONE);
                mTabLayout.removeView(mTVLive);
            } else {
                mTVLive.setVisibility(View.VISIBLE);
                // The header is re-added at index 1 only if it was removed, restoring the intro,
                // live, group chat order that getTabId uses for text lives.
                if (mTVLive.getParent() == null) {
                    mTabLayout.addView(mTVLive, 1);
                }
            }
            setCurrentTab(0);
        }
    }

    public void doGag(String userId) {
        final String finalMsg = userId;
        // The gag request runs on the activity's scheduler and reports to GagCallback.
        new GagUserRequest(mRoomID, finalMsg, new GagCallback(this)).sendOperation(getScheduler());
    }

    public void onEvent(LiveEvents.LectureIdEvent event) {
        // A new lecture id replaces mLectureID and turns push on for it; onDestroy later asks to
        // turn it off.
        mLectureID = event.mLectureId;
        setPushInfo(event.mLectureId, true);
    }
    public void onEvent(LiveEvents.ImageMessageEvent event) {
        // Only one image is shown: the remote URL when present, otherwise the local URI. Nothing
        // opens if both are missing.
        ArrayList<String> imgs = new ArrayList<String>(1);
        if (!TextUtils.isEmpty(event.mImageMessage.remoteUrl)) {
            imgs.add(event.mImageMessage.remoteUrl);
        } else if (event.mImageMessage.localUri != null){
            imgs.add(event.mImageMessage.localUri.toString());
        } else {
            return;
        }
        NV.o(this, ImageViewPagerActivity.class,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_URLS", imgs,
                "me.garsavio.imageviewpager.ImageViewPagerArgs.ARG_IMAGE_CAN_DOWNLOAD", true);
    }

    public void onEvent(LiveEvents.SenderInfoEvent event) {
    }

    public void onEventMainThread(LiveEvents.OpenWebLinkEvent event) {
        NV.o(this, CommonWebViewActivity40.class,
                "z5", event.mLinkUrl,
                "ARG_AUTO_SET_TITLE", event.mAutoSetTitle,
                "z6", event.mTitle);
    }

    /**
     * Shows the next queued notice unless one is already showing. Each notice stays for 700 ms and
     * then fades out over 300 ms, so three queued notices take about 3 s in total.
     */
    protected void showFloatInTurn() {
        if (mFloatList.isEmpty()) {
            return;
        }

        if (mIsFloatShowing) {
            return;
        }
        mIsFloatShowing = true;
        FloatDetail detail = mFloatList.removeFirst();

        mLayoutFloat.setVisibility(View.VISIBLE);
        mRIVFloatAvatar.setDefaultResourceId(R.drawable.default_portrait);
        if (!TextUtils.isEmpty(detail.mUserAvatar)) {
            mRIVFloatAvatar.setImageURL(detail.mUserAvatar, this);
        }
        mTVFloatText.setText(detail.mText);

        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The flag is cleared before recursing so the guard above does not reject the next
                // call.
                mIsFloatShowing = false;
                if (mFloatList.isEmpty()) {
                    mLayoutFloat.setVisibility(View.GONE);
                } else {
                    showFloatInTurn();
                }
            }
        });
        animation.setStartOffset(700);

        mLayoutFloat.startAnimation(animation);
    }

    /**
     * Skips the request when mIsPushInfoSet already equals isPush or the lecture id is empty. For
     * example, onDestroy's false request is sent only while mIsPushInfoSet is true.
     */
    protected void setPushInfo(String lectureId, boolean isPush) {
        if (mIsPushInfoSet == isPush || TextUtils.isEmpty(lectureId)) {
            return;
        }
        new SetPushInfoRequest(mRoomID, lectureId, isPush, new PushInfoCallback(this, isPush))
                .sendOperation(getScheduler());
    }

    @Override
    public void finish() {
        // Audio playback stops whenever the screen finishes, including the finish in
        // onLiveChatPush.
        AudioPlayManager.stop(LiveDetailActivity.this);
        super.finish();
    }

    /**
     * Takes media-button broadcasts at the highest priority and aborts them, so lower-priority
     * receivers do not see them while this screen is started.
     */
    public static class MediaButtonReceiver extends BroadcastReceiver {

        private static BroadcastReceiver sInstance;

        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();
        }

        /**
         * Each call creates a new instance and replaces sInstance, so only the latest registration
         * can be unregistered.
         */
        public static void register(Context context) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
            intentFilter.setPriority(Integer.MAX_VALUE);
            sInstance = new MediaButtonReceiver();
            context.registerReceiver(sInstance, intentFilter);
        }

        /**
         * Exceptions, such as unregistering an instance that is not registered, are printed and
         * sInstance keeps its value.
         */
        public static void unregister(Context context) {
            try {
                context.unregisterReceiver(sInstance);
                sInstance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private LiveDetail mLiveDetail;
    @BroadBusReceiver
    void setOrientation(Integer orientation) {
        AppUtils.hideSoftInput(this);
        removeFragment(AudioRecordFragment.class);
        // Portrait shows the tab container, restores a 0.587 ratio and leaves full screen.
        // Landscape hides the container, sets the ratio to -1 and goes full screen. Each then
        // locks its orientation.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutContainer.setVisibility(View.VISIBLE);
            mTopLayout.setHWRatio(0.587f);
            mTopLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setFullScreen(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLayoutContainer.setVisibility(View.GONE);
            mTopLayout.setHWRatio(-1);
            mTopLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setFullScreen(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS are set or cleared together, so both are on only
     * in full screen.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @BroadBusReceiver
    void onLiveChatPush() {
        if (mLiveDetail != null && mLiveDetail.roomInfo != null) {
            if (mIsVideoLive && mLiveDetail.userInfo != null
                    && mLiveDetail.userInfo.mRole == Role.speaker && mLiveDetail.liveInfo != null
                    && mLiveDetail.liveInfo.mStatus == LiveConstants.LiveStatus.ongoing) {
                finish();
                NV.o(this, LiveVideoRecordEntryActivity.class,
                        "ARG_LIVE_ROOM_ID", mLiveDetail.roomInfo.mId, "ARG_LIVE_LECTURE_ID", mLiveDetail.roomInfo.lectureId);
            }
        }
    }

    @BroadBusReceiver
    protected void onReceiveNeedPush() {
        if (mLiveDetail != null && mLiveDetail.liveInfo != null) {
            mLiveDetail.liveInfo.mStatus = LiveConstants.LiveStatus.ongoing;
            if (mIsVideoLive) {
                setVideoBanner(mLiveDetail);
            } else {
                setNormalBanner(mLiveDetail);
            }
        }
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports to the trace engine before calling super, as onPostResume does below.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }
}
