package me.garsavio.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.SupportRequest;
import me.garsavio.model.account.UserAccount;

/**
 * Group-chat tab of a lecture detail screen: everyone who is logged in may write here. New
 * messages that arrive while the list is scrolled up show a tip instead of moving the list. As a
 * live tab it hands the loaded detail on to the screen (in a video room it is the only one).
 */
public class LiveChatFragment extends LiveFragment {

    public static final String TAB_ID_GROUP_CHAT = "TAB_ID_GROUP_CHAT";

    @ViewBinding(idStr = "live_chat_tv_new_msg_tip")
    protected View mNewMsgTipButton;

    @ViewBinding(idStr = "live_chat_iv_praise")
    protected View mPraiseView;

    boolean isHasNewTip = false;

    @Override
    protected LiveConstants.ChatType getChatType() {
        return LiveConstants.ChatType.live_group;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tip stays hidden until a push arrives while the list is scrolled up.
        mNewMsgTipButton.setVisibility(View.GONE);
        mNewMsgTipButton.setOnClickListener(new NewMsgTipClickListener(this));
        // The praise button shows until this lecture has been praised, here or from the bottom bar.
        boolean praised = PreferenceUtils.getFrom(view.getContext(), LiveConstants.PREF_NAME_PRAISE, mLectureId, false);
        mPraiseView.setVisibility(praised ? View.GONE : View.VISIBLE);
    }

    protected String getTabID() {
        return TAB_ID_GROUP_CHAT;
    }

    /**
     * Writing is open to any logged-in user while the lecture is not a past one.
     */
    protected void refreshBottomBar() {
        // A past lecture, or a fragment without a view, gets no input bar, and any bar already
        // there is removed.
        if (mHistoryLecture || getView() == null) {
            removeFragment(LiveInputBarFragment.class);
            return;
        }
        LiveInputBarFragment inputBarFragment = findFragment(LiveInputBarFragment.class);
        // The bar is added only once; later refreshes reuse it and only update its gag state.
        if (inputBarFragment == null) {
            inputBarFragment = LiveInputBarFragment.newInstance(true, true, getTabID(), mLectureId);
            replaceFragment(R.id.live_layout_bottom_container, inputBarFragment);
        }
        // Without live info the bar keeps the gag state it already has.
        if (mTimelyLiveInfo != null) {
            inputBarFragment.setGaged(mTimelyLiveInfo.mIsGag);
        }
    }

    @ClickResponder(idStr = "live_chat_iv_praise")
    protected void onPraiseClick(View view) {
        Context context = view.getContext();
        // A user who is not logged in is sent to log in, and no request is made.
        if (!UserAccount.getUser(context.getApplicationContext()).isLoggedIn()) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else if (PreferenceUtils.getFrom(context, LiveConstants.PREF_NAME_PRAISE, mLectureId, false)) {
            showToast("您已经赞过了");
            view.setVisibility(View.GONE);
        } else {
            ChatPraiseCallback callback = new ChatPraiseCallback(this, context, view);
            SupportRequest request = new SupportRequest(mRoomId, mLectureId, callback);
            getScheduler().sendBlockOperation(getActivity(), request, LiveResources.StringRes2.submitting);
        }
    }

    /**
     * A push for this room's group chat reloads the list; when the user has scrolled up, the
     * new-message tip shows so the list does not jump.
     */
    @Override
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH")
    protected void onReceiveReplyViewed(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Missing extras or a missing id count as no id, and the push is ignored.
        String conversationId = extras == null ? "" : extras.getString("ARG_LIVE_CONVERSATION_ID", "");
        if (TextUtils.isEmpty(conversationId) || mRoomInfo == null
                || !conversationId.equals(mRoomInfo.mGroupConversationId)) {
            return;
        }
        // The list reloads in every case; the tip only shows when the user is not at the bottom.
        if (!isOnListBottom && mNewMsgTipButton != null) {
            isHasNewTip = true;
            mNewMsgTipButton.setVisibility(View.VISIBLE);
        }
        loadingData(false);
    }

    @Override
    protected void onChatRefreshSetting() {
        super.onChatRefreshSetting();
        // Reaching the bottom shows the new messages, so the tip is no longer needed.
        if (isHasNewTip && mNewMsgTipButton != null) {
            isHasNewTip = false;
            mNewMsgTipButton.setVisibility(View.GONE);
        }
    }
}
