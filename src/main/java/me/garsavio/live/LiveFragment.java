/*
 * Shows a live lecture's message list and keeps the bottom controls, uploads and audio playback in
 * step with it. It registers on the host activity's event bus in init and unregisters in
 * onDestroy. Outgoing messages, picked images, replies, deletes and toasts arrive from other parts
 * through the onEvent handlers. Recorded audio comes in through a broadcast receiver and is
 * appended and uploaded, and each upload or delete result goes to a callback object that holds the
 * message. Tapping an audio message downloads it if it has no local file, and the
 * download-finished receiver then plays it; when playback ends, the next unheard audio message is
 * played. Loaded details update the video flag, post events and rebuild the bottom bar by role and
 * status.
 */
package me.garsavio.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.utils.AudioDownloader;
import me.garsavio.base.utils.AudioPlayManager;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.cyutil.os.IntentEx;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.live.model.AttendLectureRequest;
import me.garsavio.live.model.ChatDeleteRequest;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.live.view.LiveAudioViewHolder;
import me.garsavio.live.view.LiveImageViewHolder;
import me.garsavio.live.view.LiveTextViewHolder;
import me.garsavio.model.network.UploadHelper;
import me.garsavio.widget.widget.AudioRecordFragment;
import me.skyun.broadcastex.api.BroadcastSender;

public class LiveFragment extends LiveBaseFragment {

    /**
     * Checked in onActivityResult: any result other than RESULT_OK for this request finishes the
     * hosting activity.
     */
    final public static int REQ_CODE_PAY_GUIDE = 1001;
    /**
     * Returned by getTabID; replies, image picks and deletes are acted on only when the event's
     * tab id matches it.
     */
    final public static String TAB_ID_LIVE = "TAB_ID_LIVE";

    /**
     * Set from the extra by the processor and possibly forced true in onResponse; init reads it in
     * onCreate, so only the value known then decides whether the record and download receivers are
     * registered.
     */
    @IntentArgs(key = "is_video_live")
    protected boolean mIsVideoLive;

    /**
     * Set when an attend request is sent; together with mNeedNotifyAttend it gates sendAttend.
     */
    boolean mIsRequestingAttend;
    /**
     * Set by a LiveResumeEvent, so the next audio playback reports attendance through sendAttend.
     */
    boolean mNeedNotifyAttend;
    /**
     * Reply target parked until an input bar exists; refreshBottomBar hands it over and clears it.
     */
    protected LiveMessage mReplyToMsg;

    @Override
    protected LiveEventBus onEventBus(Activity activity) {
        // Only a LiveDetailActivity host supplies a bus; any other host yields null.
        if (activity instanceof LiveDetailActivity) {
            return ((LiveDetailActivity) activity).getEventBus();
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        try {
            // Registration failures are printed and swallowed so creation continues; onDestroy
            // unregisters the same way.
            mEventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAdapter().addViewHolder(LiveTextViewHolder.class);
        getAdapter().addViewHolder(LiveImageViewHolder.class);
        getAdapter().addViewHolder(LiveAudioViewHolder.class);

        setAutoLoadingFlag(false);
        // Recording and download receivers exist only for audio lives, both tagged with this class
        // name, which onAudioMessageClick also adds as the download request's category.
        if (!mIsVideoLive) {
            registerActivityBroadcastReceiver(AudioRecordFragment.ACTION_RECORD_FINISH, new RecordFinishReceiver(), getClass().getName());
            registerActivityBroadcastReceiver(AudioDownloader.ACTION_DOWNLOAD_FINISH, new DownloadFinishReceiver(), getClass().getName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnTouchListener(new LiveFragmentTouchListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Video lives stop audio playback when the fragment stops; audio lives keep playing.
        if (mIsVideoLive) {
            AudioPlayManager.stop(getActivity());
        }
    }

    public void setReplyToMsg(LiveMessage replyTo) {
        // If the input bar exists, the reply goes to it directly and any parked reply is dropped;
        // otherwise it waits in mReplyToMsg for refreshBottomBar.
        final LiveInputBarFragment inputBarFragment = findFragment(LiveInputBarFragment.class);
        if (inputBarFragment != null) {
            inputBarFragment.setReplyToMsg(replyTo);
            mReplyToMsg = null;
        } else {
            mReplyToMsg = replyTo;
        }
    }

    @Override
    protected void onResponse(LiveDetail detail, boolean isFromHttp) {
        super.onResponse(detail, isFromHttp);
        // The flag is only turned on here, never off, so server data can upgrade a false extra.
        if (detail != null && detail.liveInfo != null && "video_live".equals(detail.liveInfo.liveType)) {
            mIsVideoLive = true;
        }
        mEventBus.post(new LiveEvents.RoomDetailEvent(mRoomId, getBannerDetail()));
        mEventBus.post(new LiveEvents.LiveDetailLoadedEvent(detail));
        // Runs after mIsVideoLive is updated, so a newly created input bar gets the right video
        // flag.
        refreshBottomBar();
        mEventBus.post(new LiveEvents.LectureIdEvent(mLectureId));

        // 发送消息
        if (getActivity() != null && detail != null) {
            // Stamps the room id onto the room info before broadcasting the detail and its parts
            // under "action.live_detail_updated".
            detail.roomInfo.mId = mRoomId;
            BroadcastSender.sendBroadcast(getActivity(), "action.live_detail_updated", detail,
                    detail.roomInfo, detail.liveInfo, detail.shareInfo);
        }
    }

    protected String getTabID() {
        return TAB_ID_LIVE;
    }

    @Override
    protected void onError(Exception exception) {
        super.onError(exception);
        if (getActivity() != null) {
            // An empty LiveDetailLoadedEvent tells listeners that loading ended without data.
            mEventBus.post(new LiveEvents.LiveDetailLoadedEvent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE_PAY_GUIDE && resultCode != Activity.RESULT_OK) {
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void refreshBottomBar() {
        // Stopped means a history lecture or a closed status; e.g. a closed live seen by an admin
        // loses the reward and option fragments but keeps the input bar, while other roles also
        // lose the input bar and return early.
        boolean isStopped = (mHistoryLecture || LiveConstants.LiveStatus.closed == mTimelyLiveInfo.mStatus);
        boolean isAssist = mUserInfo != null && mUserInfo.mRole == LiveUserInfo.Role.admin;
        if (isStopped) {
            removeFragment(LiveRewardFragment.class);
            removeFragment(LiveBottomOptionFragment.class);
            if (!isAssist) {
                removeFragment(LiveInputBarFragment.class);
                return;
            }
        }
        if (!isStopped) {
            // The reward panel shows only for non-normal roles while the status is ongoing.
            boolean isRewardShown = mUserInfo != null && mUserInfo.mRole != LiveUserInfo.Role.normal &&
                    LiveConstants.LiveStatus.ongoing == mTimelyLiveInfo.mStatus;
            if (isRewardShown) {
                LiveRewardFragment rewardFragment = addFragment(R.id.live_layout_reward_container, LiveRewardFragment.class);
                rewardFragment.updateLiveInfo(mTimelyLiveInfo);
            } else {
                removeFragment(LiveRewardFragment.class);
            }
        }
        // Any non-normal role gets the input bar; an existing one is reused and refreshed with the
        // gag flag and any parked reply before it is placed in the bottom container.
        if (mUserInfo != null && mUserInfo.mRole != LiveUserInfo.Role.normal) {
            LiveInputBarFragment inputBarFragment = findFragment(LiveInputBarFragment.class);
            if (inputBarFragment == null) {
                inputBarFragment = LiveInputBarFragment.newInstance(mIsVideoLive, true, getTabID(), mLectureId);
            }
            inputBarFragment.setGaged(mTimelyLiveInfo.mIsGag);
            if (mReplyToMsg != null) {
                inputBarFragment.setReplyToMsg(mReplyToMsg);
                mReplyToMsg = null;
            }
            replaceFragment(R.id.live_layout_bottom_container, inputBarFragment);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The trace enter and exit calls bracket all handling and must stay paired.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        final Object item = adapterView.getItemAtPosition(position);
        if (item instanceof LiveMessage.AudioMessage) {
            onAudioMessageClick(((LiveMessage.AudioMessage) item));
        } else if (item instanceof LiveMessage.ImageMessage) {
            mEventBus.post(new LiveEvents.ImageMessageEvent((LiveMessage.ImageMessage) item));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    private void onAudioMessageClick(final LiveMessage.AudioMessage itemAudioMsg) {
        // Audio cannot play while a LiveVideoFragment is attached; a toast says so instead.
        if (getCYDoctorActivity().findFragment(LiveVideoFragment.class) != null) {
            showToast("视频与语音消息不能同时播放");
        } else {
            // Marking the message played and refreshing the list clears its badge before playback
            // or download starts.
            itemAudioMsg.setPlayed(getAppContext());
            getAdapter().notifyDataSetChanged();
            // Without a local file the audio is downloaded first; DownloadFinishReceiver then
            // plays it and calls sendAttend, like the else branch.
            if (itemAudioMsg.localUri == null) {
                AudioDownloader.requestDownload(getActivity(), itemAudioMsg.remoteUrl, itemAudioMsg).addCategories(getClass().getName());
            } else {
                AudioPlayManager.play(getActivity(), itemAudioMsg.localUri, itemAudioMsg, new PlayCompletionListener(itemAudioMsg));
                sendAttend();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        // getChildAt takes a visible-row index, so the adapter position is shifted; e.g. position
        // 12 with first visible 10 is child 2.
        View child = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
        if (item != null && item instanceof LiveMessage && child != null) {
            final View viewMsgContent = child.findViewById(R.id.live_msg_layout_content);
            if (viewMsgContent != null) {
                // The role defaults to normal when user info is missing; returning true consumes
                // the long click.
                mEventBus.post(new LiveEvents.MessageActionEvent(getTabID(), mTimelyLiveInfo.mStatus, (LiveMessage) item, mUserInfo != null ? mUserInfo.mRole : LiveUserInfo.Role.normal, viewMsgContent));
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    public void onEvent(LiveEvents.LiveMessageEvent event) {
        // Only messages this list holds are handled, matched by identity and searched from the
        // end; events for other lists' messages are ignored.
        if (getAdapter().getData() == null) {
            return;
        }
        final LiveMessage msgToSend = event.mMessage;
        boolean isOwn = false;
        for (int index = getAdapter().getData().size() - 1; index >= 0; --index) {
            if (msgToSend == getAdapter().getData().get(index)) {
                isOwn = true;
                break;
            }
        }
        if (!isOwn) {
            return;
        }
        // Marks uploading, then uploads media still lacking a remote URL, or sends
        // already-uploaded media and text directly.
        msgToSend.status = LiveMessage.SendStatus.uploading;
        getAdapter().notifyDataSetChanged();
        if (msgToSend instanceof LiveMessage.AudioMessage && ((LiveMessage.AudioMessage) msgToSend).remoteUrl == null) {
            uploadAudio(getAppContext(), (LiveMessage.AudioMessage) msgToSend);
        } else if (msgToSend instanceof LiveMessage.ImageMessage && ((LiveMessage.ImageMessage) msgToSend).remoteUrl == null) {
            uploadImage(getAppContext(), (LiveMessage.ImageMessage) msgToSend);
        } else {
            sendMessage(msgToSend);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(LiveEvents.TabReplyEvent event) {
        // Replies are sent only for this tab and non-empty text.
        if (getTabID().equals(event.mTabID) && !TextUtils.isEmpty(event.mText)) {
            onSendTextMsgEvent(event.mText, event.mReplyToMsg);
        }
    }

    @Override
    public void onDestroy() {
        try {
            mEventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void uploadAudio(Context context, LiveMessage.AudioMessage msgAudio) {
        AudioUploadCallback callback = new AudioUploadCallback(this, msgAudio);
        msgAudio.status = LiveMessage.SendStatus.uploading;
        // localUri must be set; its path is uploaded as "audio" and the result goes to
        // AudioUploadCallback.
        UploadHelper.UploadParams uploadParams = new UploadHelper.UploadParams(msgAudio.localUri.getPath(), "audio");
        UploadHelper.uploadOneMedia(context, uploadParams, callback);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LiveEvents.TabImagesEvent event) {
        // Each picked image becomes a message that is uploaded and appended, in list order.
        if (TextUtils.equals(event.mTabID, getTabID()) && event.mImageUriList != null && !event.mImageUriList.isEmpty()) {
            for (String imgUri : event.mImageUriList) {
                LiveMessage.ImageMessage imgMsg = LiveMessage.ImageMessage.createMsg(Uri.parse(imgUri), mUserInfo);
                uploadImage(getAppContext(), imgMsg);
                appendMsg(imgMsg);
            }
        }
    }

    private void uploadImage(Context context, LiveMessage.ImageMessage msgImage) {
        ImageUploadCallback callback = new ImageUploadCallback(this, msgImage);
        ImageUploader.uploadOneSimple(context, msgImage.localUri.getPath(), callback);
    }

    public void onEventMainThread(final LiveEvents.ToastEvent event) {
        showToast(event.mToastContent);
    }

    public void onEventMainThread(final LiveEvents.LiveResumeEvent event) {
        mNeedNotifyAttend = true;
    }

    public void onEvent(LiveEvents.TabMessageIdEvent event) {
        doDeleteMsg(event.mTabID, event.mMessageId);
    }

    /**
     * Deletes only when the tab matches; DeleteMessageOperationListener receives the result for
     * this message id.
     */
    public void doDeleteMsg(String tabID, final long messageId) {
        if (TextUtils.equals(tabID, getTabID())) {
            final DeleteMessageOperationListener callback = new DeleteMessageOperationListener(this, messageId);
            final ChatDeleteRequest operation = new ChatDeleteRequest(getChatType(), mLectureId, messageId, callback);
            operation.sendOperation(getScheduler());
        }
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_VIDEO_SPEAKER_START")
    protected void onReceiveNeedPush(Context context, Intent intent) {
        // Acts only when shown, the user is the speaker and the host is a LiveDetailActivity.
        if (isShow() && mUserInfo != null && LiveUserInfo.Role.speaker == mUserInfo.mRole
                && mRoomInfo != null && getActivity() != null && getActivity() instanceof LiveDetailActivity) {
            final String conversationId = intent.getStringExtra("ARG_LIVE_CONVERSATION_ID");
            // The broadcast's conversation id must match the room's group or live conversation.
            if (TextUtils.equals(mRoomInfo.mGroupConversationId, conversationId)
                    || TextUtils.equals(mRoomInfo.mLiveConversationId, conversationId)) {
                // Picture-text lives forward a local group-chat push with the same conversation
                // id; other live types close this page and open the video recording entry for the
                // room and lecture.
                if (mTimelyLiveInfo != null && TextUtils.equals(mTimelyLiveInfo.liveType, "pic_text_live")) {
                    final Intent intentPush = new Intent("me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH");
                    final Bundle arguments = new Bundle();
                    arguments.putString("ARG_LIVE_CONVERSATION_ID", conversationId);
                    intentPush.putExtras(arguments);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentPush);
                } else {
                    final LiveDetailActivity activity = (LiveDetailActivity) getActivity();
                    activity.finish();
                    NV.o(activity, LiveVideoRecordEntryActivity.class
                            , "ARG_LIVE_ROOM_ID", mRoomId
                            , "ARG_LIVE_LECTURE_ID", mLectureId);
                }
            }
        }
    }

    private void sendAttend() {
        // Sends only for mIsOnlyLive and when a resume asked for it or a request is already
        // flagged; the flag is set before sending.
        if (mIsOnlyLive && (mNeedNotifyAttend || mIsRequestingAttend)) {
            mIsRequestingAttend = true;
            final AttendLectureRequest request = new AttendLectureRequest(mRoomId, mLectureId, new AttendOperationListener(this));
            getScheduler().sendOperation(request);
        }
    }

    private final class RecordFinishReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Extras are read by type: the String is the file path and the Integer the duration in
            // seconds.
            String audioPath = IntentEx.getExtra(intent, String.class);
            Integer durationInSeconds = IntentEx.getExtra(intent, Integer.class);
            final LiveInputBarFragment inputBarFragment = findFragment(LiveInputBarFragment.class);
            // A pending reply is taken from the input bar and cleared there, so it attaches to
            // this recording only.
            LiveMessage replyTo = null;
            if (inputBarFragment != null) {
                replyTo = inputBarFragment.getReplyToMsg();
                inputBarFragment.setReplyToMsg(null);
            }
            LiveMessage.AudioMessage msgAudio = new LiveMessage.AudioMessage();
            msgAudio.isMine = true;
            msgAudio.senderInfo = mUserInfo;
            msgAudio.localUri = Uri.parse(audioPath);
            msgAudio.duration = durationInSeconds;
            msgAudio.replyMsg = replyTo;
            // Appended before uploading so the message shows at once.
            appendMsg(msgAudio);
            uploadAudio(context, msgAudio);
        }
    }

    private final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
        private LiveMessage.AudioMessage message;

        public PlayCompletionListener(LiveMessage.AudioMessage message) {
            this.message = message;
        }

        @Override
        public final void onCompletion(MediaPlayer mp) {
            // Skips the auto-advance once the fragment has no app context.
            if (getAppContext() == null) {
                return;
            }
            // Starts past the end so an absent message yields no next item.
            int indexMsg = getAdapter().getCount();
            for (int i = 0; i < getAdapter().getCount(); i++) {
                final LiveMessage msg = (LiveMessage) getAdapter().getItem(i);
                if (msg == message) {
                    indexMsg = i;
                    break;
                }
            }
            // only the next audio message is considered; it is played if not yet heard
            for (int i = indexMsg + 1; i < getAdapter().getCount(); ++i) {
                final LiveMessage msg = (LiveMessage) getAdapter().getItem(i);
                if (msg instanceof LiveMessage.AudioMessage) {
                    LiveMessage.AudioMessage nextMsg = (LiveMessage.AudioMessage) msg;
                    if (nextMsg.hasBadge(getAppContext())) {
                        // Header rows are added to the index so the scroll lands on the item;
                        // playback reuses the click path, so a missing file is downloaded first.
                        getListView().smoothScrollToPositionFromTop(i + getListView().getHeaderViewsCount(), 0);
                        onAudioMessageClick(nextMsg);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 录音文件下载完成后的回调
     */
    private final class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Ignored when detached; video lives also need the fragment resumed, audio lives play
            // regardless.
            if (!isAdded()) {
                return;
            }
            if (!(isResumed() || !mIsVideoLive)) {
                return;
            }
            // The Boolean extra flags success; the File and message extras then give the
            // downloaded file, which becomes the message's local URI before playback.
            final Boolean vbDownloadFinish = IntentEx.getExtra(intent, Boolean.class);
            if (vbDownloadFinish) {
                File file = IntentEx.getExtra(intent, File.class);
                final LiveMessage.AudioMessage message = IntentEx.getExtra(intent, LiveMessage.AudioMessage.class);
                message.localUri = Uri.fromFile(file);
                AudioPlayManager.play(getActivity(), message.localUri, message, new PlayCompletionListener(message));
                sendAttend();
            }
        }
    }
}
