/*
 * Message list fragment for the group chat whose event bus comes from a LiveVideoRecordActivity
 * host; it renders rows with the simple message holder, reloads on a group chat push naming the
 * current room's conversation, and republishes each loaded LiveDetail on the bus as a
 * LiveDetailResponseEvent.
 */
package me.garsavio.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.live.model.LiveDetail;
import me.garsavio.live.view.LiveMsgSimpleViewHolder;

/**
 * 讲师视频录制 - 留言简析.
 */
public class LiveVideoMessageFragment extends LiveBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAdapter().addViewHolder(LiveMsgSimpleViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setDividerHeight(0);
    }

    @Override
    protected LiveEventBus onEventBus(Activity anchorActivity) {
        LiveEventBus eventBus = null;

        if (anchorActivity instanceof LiveVideoRecordActivity) {
            eventBus = ((LiveVideoRecordActivity) anchorActivity).getEventBus();
        }

        return eventBus;
    }

    @Override
    protected void onResponse(LiveDetail response, boolean directlyReviseImageUrl) {
        // Base handling runs first, so the fragment has processed the detail before bus listeners
        // hear of it; when mEventBus is null nothing is posted.
        super.onResponse(response, directlyReviseImageUrl);
        if (mEventBus != null) {
            mEventBus.post(new LiveEvents.LiveDetailResponseEvent(response));
        }
    }

    @Override
    protected LiveConstants.ChatType getChatType() {
        return LiveConstants.ChatType.live_group;
    }

    @Override
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH")
    protected void onReceiveReplyViewed(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        // A missing key yields the empty string, which the check below rejects.
        final String groupId = bundle.getString("ARG_LIVE_CONVERSATION_ID", "");
        // The reload needs a non-empty id equal to the room's group conversation id, and mRoomInfo
        // must already be set.
        if (!TextUtils.isEmpty(groupId)
                && mRoomInfo != null
                && groupId.equals(mRoomInfo.mGroupConversationId)) {
            loadingData(false);
        }
    }
}
