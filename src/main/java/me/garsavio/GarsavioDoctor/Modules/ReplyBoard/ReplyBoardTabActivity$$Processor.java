/*
 * Wires ReplyBoardTabActivity to its layout, views, broadcasts and launch extras. It looks the
 * layout up by name, attaches click listeners to the two tab views and binds the tab and badge
 * text views by their id strings. It registers for the sent and received new-reply actions and
 * routes either one to onReceiveNewBadge. It also reads reply_unread_count into mUnreadCount.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ReplyBoardTabActivity$$Processor<T extends ReplyBoardTabActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_problem_history_tab", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // A click listener is attached only if its view is found. The same ids are then bound to
        // fields, with the current field value as the fallback.
        View view1 = this.getView(activity, "history_tab_text", (View)null);
        View view2;
        if(view1 != null) {
            view2 = view1;
            view2.setOnClickListener(new TabClickListener(this, activity));
        }

        view2 = this.getView(activity, "history_tab_phone", (View)null);
        if(view2 != null) {
            view2.setOnClickListener(new TabViewClickListener(this, activity));
        }

        activity.mRecvTab = (TextView)this.getView(activity, "history_tab_text", activity.mRecvTab);
        activity.mSentTab = (TextView)this.getView(activity, "history_tab_phone", activity.mSentTab);
        activity.mRecvBadge = (TextView)this.getView(activity, "history_tab_text_badge", activity.mRecvBadge);
        activity.mSentBadge = (TextView)this.getView(activity, "history_tab_phone_badge", activity.mSentBadge);
    }

    @Override
    protected String[] getBroadcastActions(T activity) {
        // These strings must match ReplyBoardListFragment.ACTION_NEW_REPLY_SENT and
        // ACTION_NEW_REPLY_RECV; if either constant changes, this list and the switch below must
        // change with it.
        String[] actions = new String[]{"me.garsavio.Common.Modules.ReplyBoard.ReplyBoardListFragment.ACTION_NEW_REPLY_SENT", "me.garsavio.Common.Modules.ReplyBoard.ReplyBoardListFragment.ACTION_NEW_REPLY_RECV" };
        return actions;
    }

    @Override
    public void onReceiveBroadcastInternal(T activity, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.Common.Modules.ReplyBoard.ReplyBoardListFragment.ACTION_NEW_REPLY_SENT": case "me.garsavio.Common.Modules.ReplyBoard.ReplyBoardListFragment.ACTION_NEW_REPLY_RECV":
                // Both actions go to the same handler, which uses the action to choose the badge.
                activity.onReceiveNewBadge(activity, intent);
                break;

            default:
                break;
        }

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        if(extras != null) {
            // A missing key leaves mUnreadCount unchanged, which stays 0 unless it was set
            // earlier.
            activity.mUnreadCount = extras.getInt("reply_unread_count", activity.mUnreadCount);
        }

    }
}
