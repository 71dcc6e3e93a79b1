/*
 * Wires MainPageActionBarFragment to its view_action_bar_60 layout, looked up by name in the app's
 * package. It attaches click listeners to the message and search views when they are present and
 * stores the named views into the fragment's fields. It also subscribes to the action-bar badge
 * broadcast and forwards it to onMessageBadge, with the host activity as the context.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class MainPageActionBarFragment$$Processor<T extends MainPageActionBarFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("view_action_bar_60", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target, View view) {
        // A listener is attached only when its view is found, so a layout lacking either id simply
        // skips that listener.
        View v = getView(view, "actionbar_message_layout", null);
        if (v != null) {
            v.setOnClickListener(new MessageCenterClickListener(this, target));
        }
        v = getView(view, "actionbar_search", null);
        if (v != null) {
            v.setOnClickListener(new SearchClickListener(this, target));
        }
        target.mActionBarContent = getView(view, "actionbar_content", target.mActionBarContent);
        // The same actionbar_search view that received the search listener is also kept as
        // mSearchLayout.
        target.mSearchLayout = getView(view, "actionbar_search", target.mSearchLayout);
        target.mTitle = (TextView) getView(view, "actionbar_title_tv", target.mTitle);
        target.mBadgeTv = (TextView) getView(view, "actionbar_message_badge_tv", target.mBadgeTv);
        target.mTitleDivider = getView(view, "actionbar_divider", target.mTitleDivider);
    }

    @Override
    protected String[] getBroadcastActions(T target) {
        return new String[]{"me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE"};
    }

    @Override
    public void onReceiveBroadcastInternal(T target, Intent intent) {
        switch (intent.getAction()) {
            case "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE":
                target.onMessageBadge(target.getActivity(), intent);
                return;
            // Any other action is ignored.
            default:
                return;
        }
    }
}
