/*
 * Wires MediaTabFragment. It looks up the layout by name, attaches click listeners to the message
 * and user icons, binds the title and badge text views, and routes the single badge action to
 * onMessageBadge.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MediaTabFragment$$Processor<T extends MediaTabFragment>
        extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier resolves the layout name in the app's package at run time; Android returns
        // 0 when no such resource exists.
        return t.getResources().getIdentifier("fragment_media_tab", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity, View view) {
        View v = getView(view, "actionbar_message_iv", null);
        if (v != null) {
            v.setOnClickListener(new MessageCenterClickListener(this, activity));
        }

        v = getView(view, "media_main_iv_user", null);
        if (v != null) {
            v.setOnClickListener(new UserIconClickListener(this, activity));
        }

        activity.mTitle = (TextView) getView(view, "actionbar_title_tv", activity.mTitle);
        // updateMessageBadge null-checks mBadgeTv, so a layout without the badge view just shows
        // no badge.
        activity.mBadgeTv = (TextView) getView(view, "actionbar_message_badge_tv", activity.mBadgeTv);
    }

    @Override
    protected String[] getBroadcastActions(T t) {
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE"};
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE":
                target.onMessageBadge(target.getActivity(), intent);
                break;
            default:
                break;
        }
    }
}
