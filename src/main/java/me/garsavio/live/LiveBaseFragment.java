/*
 * Base fragment for a live chat list that loads LiveDetail pages through the list base class and
 * turns each response into LiveMessage rows. It also keeps the room, user, share and live info
 * from responses in fields. Loads go in two directions: older messages before the first confirmed
 * id and newer ones after the last, and mIsInLoading lets only one load run at a time. Broadcast
 * handlers and event bus callbacks start reloads. Locally sent messages are appended at once, sent
 * to the server, and later reordered by filterSendSuccessMsg when newer pages arrive. Subclasses
 * supply the event bus and may change the chat type.
 */
package me.garsavio.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.adapter.BaseListAdapter;
import me.garsavio.base.fragment.CYListFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveDetailRequest;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.live.model.SendChatRequest;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;

public abstract class LiveBaseFragment extends CYListFragment<LiveMessage, LiveDetail> {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The subclass supplies the bus here, and createAdapter passes this field to
        // LiveMessageAdapter, so the bus must be set before the adapter is created.
        mEventBus = onEventBus(activity);
    }

    @Override
    protected BaseListAdapter<LiveMessage> createAdapter(Context context) {
        LiveMessageAdapter adapter = new LiveMessageAdapter(context, mEventBus);
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout params of fragment_live are not
        // resolved against the container.
        return inflater.inflate(LiveResources.LayoutRes2.fragment_live, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getListView().setDividerHeight(AppUtils.dpToPx(view.getContext(), 20));
        // A history lecture gets no pull-to-load, and below it gets a 15dp bottom margin instead.
        getListView().setPullLoadEnable(!mHistoryLecture);

        if (mHistoryLecture) {
            // The cast requires the list to sit inside a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getListView().getLayoutParams();
            lp.setMargins(0, 0, 0, AppUtils.dpToPx(view.getContext(), 15));
            getListView().setLayoutParams(lp);
        }

        if (getListView().getLoadMoreFooter() != null) {
            getListView().getLoadMoreFooter().hideHint();
        }
        getListView().getPullHeader().setPullText("加载历史");
        getListView().setOnScrollListener(new ChatScrollListener(this));

        // Loads only when the adapter holds no rows, so recreating the view over existing data
        // does not fetch again.
        if (getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            loadingData(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only once, on the first start, and only while parseResponse has not cleared
        // mCanScrollToBottom for a closed pic_text_live.
        if (mFirstShow && mCanScrollToBottom) {
            getListView().post(new ListScrollToLastRunnable(this));
            mFirstShow = false;
        }
    }

    protected void onChatRefreshSetting() {
    }

    /**
     * Reloads on a live close event only while the fragment is shown, and loadingData drops the
     * call if a load is already running.
     */
    public void onEventMainThread(LiveEvents.LiveCloseEvent event) {
        if (isShow()) {
            loadingData(false);
        }
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        // Clearing the flag after the base class handles the failure lets the next loadingData
        // call through; otherwise every later load would be skipped.
        mIsInLoading = false;
    }

    @Override
    protected void onResponse(LiveDetail responseObj, boolean fromCache) {
        super.onResponse(responseObj, fromCache);
        // Same reset as in onError, done after a successful response.
        mIsInLoading = false;
    }

    /**
     * Walks from the tail to find the newest message that was sent successfully and has a positive
     * server id, skipping local rows with negative ids. It returns -1 for a missing or empty list,
     * or when no row qualifies. Example: ids [10, 12, -1 uploading] give 12.
     */
    public long getLastID() {
        if (getAdapter() == null || getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            return -1;
        }

        List<LiveMessage> messages = getAdapter().getData();
        for (int i = messages.size() - 1; i >= 0; i--) {
            LiveMessage msg = messages.get(i);
            if (LiveMessage.SendStatus.success == msg.status && msg.id > 0) {
                return msg.id;
            }
        }
        return -1;
    }

    /**
     * Uses the same test from the head and returns the oldest confirmed server id, which anchors
     * the request for earlier messages; it returns -1 when there is none.
     */
    public long getFirstID() {
        if (getAdapter() == null || getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            return -1;
        }

        List<LiveMessage> messages = getAdapter().getData();
        for (int i = 0; i < messages.size(); i++) {
            LiveMessage msg = messages.get(i);
            if (LiveMessage.SendStatus.success == msg.status && msg.id > 0) {
                return msg.id;
            }
        }

        return -1;
    }

    /**
     * Default chat type sent with every detail request and every chat send; subclasses may
     * override it.
     */
    protected LiveConstants.ChatType getChatType() {
        return LiveConstants.ChatType.live_lecture;
    }


    @Override
    protected NetworkOperation getLoadDataWebOperation(int direction) {
        // Asks the server for init data while room, user or share info is still missing. After
        // they are first set they stay set, because parseResponse only overwrites them with
        // non-null values.
        boolean initFromServer = mRoomInfo == null || mUserInfo == null || mShareInfo == null;

        LiveDetailRequest request = new LiveDetailRequest(mRoomId, mLectureId)
                .setInit(initFromServer)
                .setChatType(getChatType());

        // A direction of zero or below requests messages before the first confirmed id; a positive
        // direction requests those after the last one. Example: direction 1 with getLastID 12 sets
        // lastId to 12.
        if (direction <= 0) {
            request.setFirstId(getFirstID());
        } else {
            request.setLastId(getLastID());
        }

        return request;
    }

    @Override
    public void loadingData(boolean showProgress) {
        // Guards against overlapping triggers (broadcasts, events, pulls) so that at most one
        // request is started; the flag is reset in onResponse or onError.
        if (!mIsInLoading) {
            mIsInLoading = true;
            super.loadingData(showProgress);
        }
    }

    protected void scrollToBottom() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().post(new SmoothScrollToBottomRunnable(this));
    }

    @IntentArgs(key = "ARG_LIVE_ROOM_ID")
    protected String mRoomId;

    @IntentArgs(key = "ARG_LIVE_LECTURE_ID")
    protected String mLectureId;

    /**
     * When true, pull-to-load is disabled and the list gets a bottom margin in onViewCreated.
     */
    @IntentArgs(key = "ARG_LIVE_HISTORY_LECTURE")
    protected boolean mHistoryLecture = false;

    protected LiveEventBus mEventBus;

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH")
    protected void onReceiveReplyViewed(Context context, Intent intent) {
        String liveConversationId = intent.getExtras().getString("ARG_LIVE_CONVERSATION_ID", "");
        if (!TextUtils.isEmpty(liveConversationId) && mRoomInfo != null && liveConversationId.equals(mRoomInfo.mLiveConversationId)) {
            if (isShow()) {
                loadingData(false);
            }
        }
    }

    @BroadcastResponder(action = "login_changed")
    protected void onReceiveLoginChanged(Context context, Intent intent) {
        // Recomputes isMine on the rows already shown for the new account, redraws, then reloads;
        // it does nothing once the fragment is detached.
        if (getActivity() != null) {
            processMsgIsMine(getAdapter().getData());
            getAdapter().notifyDataSetChanged();
            loadingData(false);
        }
    }

    /**
     * Packs the cached room, live, share and user info into a new LiveDetail. As a side effect it
     * writes mRoomId into the cached room info's mId.
     */
    protected LiveDetail getBannerDetail() {
        LiveDetail banner = new LiveDetail();
        if (mRoomInfo != null) {
            mRoomInfo.mId = mRoomId;
        }
        banner.roomInfo = mRoomInfo;
        banner.liveInfo = mTimelyLiveInfo;
        banner.shareInfo = mShareInfo;
        banner.userInfo = mUserInfo;
        return banner;
    }

    @Override
    protected List<LiveMessage> parseResponse(LiveDetail responseObj, boolean fromCache) {
        // Live info is replaced even by null. User, room and share info keep their old values when
        // a response omits them, so a reply without init data does not clear them.
        mTimelyLiveInfo = responseObj.liveInfo;
        if (responseObj.userInfo != null) {
            mUserInfo = responseObj.userInfo;
        }
        if (responseObj.roomInfo != null) {
            mRoomInfo = responseObj.roomInfo;
        }
        if (responseObj.shareInfo != null) {
            mShareInfo = responseObj.shareInfo;
        }

        if (mRoomInfo != null) {
            // Later requests and sends use the lecture id that came from the server's room info.
            mLectureId = mRoomInfo.lectureId;
        }

        // A closed pic_text_live shown as the only live turns off auto-scrolling for the rest of
        // this fragment, both in onStart and on the first page.
        if (mTimelyLiveInfo != null && TextUtils.equals(mTimelyLiveInfo.liveType, "pic_text_live")
                && mTimelyLiveInfo.mStatus == LiveConstants.LiveStatus.closed
                && mIsOnlyLive) {
            mCanScrollToBottom = false;
        }

        ArrayList<LiveMessage> newList = responseObj.msgList;

        // isMine is computed only for a logged-in user; otherwise new rows keep their parsed
        // value.
        if (newList != null && UserAccount.getUser(getAppContext()).isLoggedIn()) {
            processMsgIsMine(newList);
        }

        if (newList != null) {
            processMessageTime(newList);
        }

        return newList;
    }

    /**
     * Starts from the timestamp of the adapter's last row, or 0 when it is empty, and compares
     * each new message with the one before it. Example: last row at 1,000,000 ms and new messages
     * at 1,200,000 and 1,600,000. The first gap is 200,000, so no label; the second gap is
     * 400,000, which exceeds 300,000, so genTimeText runs.
     */
    protected void processMessageTime(List<LiveMessage> newList) {
        int count = getAdapter().getCount();
        long prevTime = count > 0 ? ((LiveMessage) getAdapter().getItem(count - 1)).createdTimeStamp : 0L;
        for (LiveMessage msg : newList) {
            // show a time label when more than five minutes passed since the previous message
            if (msg.createdTimeStamp - prevTime > 5 * 60000) {
                msg.genTimeText();
            }
            prevTime = msg.createdTimeStamp;
        }
    }

    /**
     * Marks a message, and its quoted reply, as mine when the sender id equals the current user id
     * as a decimal string; items that are not LiveMessage are skipped. senderInfo is dereferenced
     * on both, so it must be non-null.
     */
    private void processMsgIsMine(List list) {

        if (list != null && !list.isEmpty()) {
            String uid = Integer.toString(UserAccount.getUser(getAppContext()).getUserId());
            for (Object object : list) {
                if (object instanceof LiveMessage) {
                    LiveMessage msg = (LiveMessage) object;
                    msg.isMine = TextUtils.equals(uid, msg.senderInfo.mID);
                    if (msg.replyMsg != null) {
                        msg.replyMsg.isMine = TextUtils.equals(uid, msg.replyMsg.senderInfo.mID);
                    }
                }
            }
        }
    }



    /**
     * Called from onAttach; the returned bus is shared by the adapter and the event handlers.
     */
    protected abstract LiveEventBus onEventBus(Activity activity);

    @Override
    public void updateList(boolean asPreviousPage, List<LiveMessage> dataList) {
        // A null or empty page leaves the list unchanged.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Earlier pages are prepended. Only the first page into an empty list scrolls to the
        // bottom and registers the layout listener.
        if (asPreviousPage) {
            boolean wasEmpty = getAdapter().isEmpty();
            getAdapter().getData().addAll(0, dataList);
            getAdapter().notifyDataSetChanged();
            if (wasEmpty && mCanScrollToBottom) {
                // 初次加载
                getListView().post(new ListScrollToBottomRunnable(this));
                setInitScroll();
            }

        } else {
            // Newer pages are appended, then local messages are reordered. The list auto-scrolls
            // only if the user was already at the bottom.
            getAdapter().getData().addAll(dataList);
            filterSendSuccessMsg();
            getAdapter().notifyDataSetChanged();
            if (isOnListBottom) {
                scrollToBottom();
            }
        }
    }

    /**
     * Removes locally sent messages (negative id) that succeeded, and moves failed and uploading ones to the list tail.
     */
    private void filterSendSuccessMsg() {
        List<LiveMessage> liveMessages = getAdapter().getData();
        if (liveMessages == null || liveMessages.isEmpty()) return;

        List<LiveMessage> successMsgs = new LinkedList<LiveMessage>();
        List<LiveMessage> uploadingMsgs = new LinkedList<LiveMessage>();
        List<LiveMessage> failedMsgs = new LinkedList<LiveMessage>();

        LiveMessage message;
        for (int i = 0, size = liveMessages.size(); i < size; i++) {
            message = liveMessages.get(i);
            // Only local messages with a negative id are moved; server rows keep their order.
            // Example: [5, -1 success, -2 failed, 6, -3 uploading] becomes [5, 6, -2, -3].
            if (message.id < 0) {
                if (LiveMessage.SendStatus.success == message.status) {
                    successMsgs.add(message);
                } else if (LiveMessage.SendStatus.uploading == message.status) {
                    uploadingMsgs.add(message);
                } else if (LiveMessage.SendStatus.failed == message.status) {
                    failedMsgs.add(message);
                }
            }
        }

        liveMessages.removeAll(successMsgs);
        liveMessages.removeAll(failedMsgs);
        liveMessages.removeAll(uploadingMsgs);

        // Failed items go to the tail first, followed by the uploading items.
        liveMessages.addAll(failedMsgs);
        liveMessages.addAll(uploadingMsgs);

        getAdapter().notifyDataSetChanged();
    }

    private void setInitScroll() {
        // Registers ScrollOnLayoutChangeListener on the bottom container, giving it this fragment
        // and the container; it does nothing when there is no view.
        if (getView() != null) {
            View layout = getView().findViewById(LiveResources.IdRes2.live_layout_bottom_container);
            layout.addOnLayoutChangeListener(new ScrollOnLayoutChangeListener(this, layout));
        }
    }

    /**
     * Process broadcast of closing the live.
     */
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_CLOSE")
    protected void onCloseLive(Context context, Intent intent) {

        Activity activity = getActivity();

        // all users with role:admin(医助) do not process this broadcast
        if ((mUserInfo == null || mUserInfo.mRole != LiveUserInfo.Role.admin)
                // eliminate nonLiveActivity which might receive this broadcast
                && activity != null && (activity instanceof LiveDetailActivity || activity instanceof LiveVideoRecordActivity)
                && mRoomInfo != null
                && (isShow() || ScreenUtils.isFullScreen(activity))) {
            // The extra is compared with both the group and the live conversation ids, and a match
            // on either one acts.
            String intentLectureId = intent.getStringExtra("ARG_LIVE_CONVERSATION_ID");
            if (TextUtils.equals(mRoomInfo.mGroupConversationId, intentLectureId)
                    || TextUtils.equals(mRoomInfo.mLiveConversationId, intentLectureId)) {

                if (mTimelyLiveInfo != null && TextUtils.equals(mTimelyLiveInfo.liveType, "pic_text_live")) {
                    // A pic_text_live is refreshed through a group chat push instead of being restarted.
                    Intent intentPush = new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH");
                    Bundle extra = new Bundle();
                    extra.putString("ARG_LIVE_CONVERSATION_ID", intentLectureId);
                    intentPush.putExtras(extra);
                    // Sent locally, so onReceiveReplyViewed in this process reloads if the id
                    // matches the live conversation.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentPush);

                } else {
                    // Other live types finish the current activity and open a new
                    // LiveDetailActivity for the same room and lecture with is_video_live set.
                    activity.finish();
                    NV.o(activity, LiveDetailActivity.class, "ARG_LIVE_ROOM_ID", mRoomId, "ARG_LIVE_LECTURE_ID",
                            mLectureId, "is_video_live", Boolean.valueOf(true));
                }
            }
        }
    }

    protected void appendMsg(LiveMessage msg) {
        List<LiveMessage> tmp = new ArrayList<LiveMessage>();
        processMessageTime(tmp);

        // The local message goes to the adapter tail, and selecting the last row shows it right
        // away.
        getAdapter().add(msg);
        getAdapter().notifyDataSetChanged();
        getListView().setSelection(getListView().getCount() - 1);
    }

    protected void sendMessage(LiveMessage msg) {
        if (getActivity() != null) {
            LiveMessageSendCallback callback = new LiveMessageSendCallback(this, getActivity(), msg);
            // The send time is stamped before the request is built; nothing is sent while the
            // fragment is detached.
            msg.createdTimeStamp = System.currentTimeMillis();
            SendChatRequest sendChatRequest = new SendChatRequest(mLectureId, getChatType(), msg, callback);
            sendChatRequest.sendOperation(getScheduler());
        }
    }

    public void onSendTextMsgEvent(String text, LiveMessage replyMsg) {
        // The message is built from the current user info and the optional quoted reply, shown
        // first, then sent.
        LiveMessage.TextMessage msg = LiveMessage.TextMessage.createMsg(text, mUserInfo, replyMsg);
        appendMsg(msg);
        sendMessage(msg);
    }


    public void onEvent(LiveEvents.LiveDetailRefreshEvent event) {
        // A refresh event loads through onLoadMore.
        onLoadMore();
    }


    protected LiveUserInfo mUserInfo;

    /**
     * Latest non-null room info; its lectureId overrides mLectureId.
     */
    protected LiveDetail.RoomInfo mRoomInfo;

    protected LiveDetail.ShareInfo mShareInfo;

    /**
     * Replaced by every response, even when the response carries null.
     */
    protected LiveDetail.LiveInfo mTimelyLiveInfo;

    protected boolean mFirstShow = true;

    /**
     * Cleared only by parseResponse and never set back in this class.
     */
    private boolean mCanScrollToBottom = true;

    /**
     * Defaults to true; combined with a closed pic_text_live it turns off auto-scroll.
     */
    protected boolean mIsOnlyLive = true;

    protected boolean mIsInLoading = false;

    /**
     * Read by updateList to decide whether new messages scroll into view.
     */
    protected volatile boolean isOnListBottom = false;


}
