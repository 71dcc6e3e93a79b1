/*
 * Message list fragment for the live group chat type that renders rows with the simple message
 * holder, takes its event bus from a LiveVideoRecordActivity host, and reloads when a group chat
 * push names the current room's conversation.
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
import me.garsavio.live.view.LiveMsgSimpleViewHolder;

public class LiveSimpleMsgFragment extends LiveBaseFragment {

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

        // For any other host, or a null one, instanceof is false and null is returned.
        if (anchorActivity instanceof LiveVideoRecordActivity) {
            eventBus = ((LiveVideoRecordActivity) anchorActivity).getEventBus();
        }

        return eventBus;
    }

    @Override
    protected LiveConstants.ChatType getChatType() {
        return LiveConstants.ChatType.live_group;
    }

    @Override
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_GROUP_CHAT_PUSH")
    protected void onReceiveReplyViewed(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        // An absent key yields the empty default, which the check below rejects; an intent with no
        // extras leaves bundle null and getString throws.
        final String groupId = bundle.getString("ARG_LIVE_CONVERSATION_ID", "");
        // Reloads only when the id matches mRoomInfo.mGroupConversationId, e.g. push "g1" with
        // room "g1" reloads, while "g2" or a room not yet loaded does nothing.
        if (!TextUtils.isEmpty(groupId)
                && mRoomInfo != null
                && groupId.equals(mRoomInfo.mGroupConversationId)) {
            loadingData(false);
        }
    }
}
