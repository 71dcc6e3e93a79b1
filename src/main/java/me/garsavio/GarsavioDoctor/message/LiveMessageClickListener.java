/*
 * Opens a live session from a community message row. It hides the row's badge, records the message
 * as viewed, logs the live type, then passes the live type, room id and lecture id from the
 * message extras to LiveNavigator.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.view.View;

import me.garsavio.live.LiveNavigator;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.utils.EventLogger;

final class LiveMessageClickListener
        implements View.OnClickListener
{
    final CommunityMessageViewHolder mHolder;
    final MessageInfo mInfo;
    final Context context;

    LiveMessageClickListener(CommunityMessageViewHolder holder, MessageInfo info, Context context)
    {
        this.mHolder = holder;
        this.mInfo = info;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        this.mHolder.mBadge.setVisibility(View.GONE);
        this.mHolder.updateViewState(this.mInfo.id, context);
        // The logger is fetched with the application context rather than the stored context, and
        // the message's live type serves as the logged click position.
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("MsgCenterItemClick", "click_position", mInfo.extraInfo.liveType);
        LiveNavigator.gotoLiveActivity(context, mInfo.extraInfo.liveType, mInfo.extraInfo.roomId, mInfo.extraInfo.lectureId);
    }
}
