/*
 * Shows the main page action bar in one of two modes, chosen through setTitleBar: a logo with a
 * search entry, or a plain text title. A message badge reflects BadgeManager's count and is
 * refreshed on each resume and whenever the badge broadcast arrives. Clicking the message area
 * sends a local broadcast instead of acting directly. Clicking search logs an event and passes the
 * host activity's hot search keywords to NV.o when the host provides them.
 */
package me.garsavio.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.R;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "view_action_bar_60")
public class MainPageActionBarFragment extends CYDoctorFragment {
    /**
     * Holds the host activity as an ActivityCallback, or null when the host does not implement it.
     */
    private ActivityCallback mAction;
    @ViewBinding(idStr = "actionbar_content")
    public View mActionBarContent;
    @ViewBinding(idStr = "actionbar_message_badge_tv")
    protected TextView mBadgeTv;
    @ViewBinding(idStr = "actionbar_search")
    public View mSearchLayout;
    @ViewBinding(idStr = "actionbar_title_tv")
    protected TextView mTitle;
    @ViewBinding(idStr = "actionbar_divider")
    protected View mTitleDivider;

    @ClickResponder(idStr = {"actionbar_message_layout"})
    protected void onMessageCenterClick(View v) {
        LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE_CLICK"));
    }

    @ClickResponder(idStr = {"actionbar_search"})
    protected void onSeachClick(View v) {
        EventLogger.getInstance(getActivity()).addEvent("HomeSearchClick");
        // Without a callback, the keywords extra is omitted.
        if (this.mAction != null) {
            NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION", "ARG_HOT_SEARCH_KEYWORDS", this.mAction.getHotSearchKeywords());
            return;
        }
        NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_SEARCH_SUGGESTION");
    }

    @BroadcastResponder(action = {"me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE"})
    protected void onMessageBadge(Context context, Intent intent) {
        setMessageBadge();
    }

    private void setMessageBadge() {
        // Counts above 99 are capped in the text: 5 shows "5" and 150 shows "99+". Zero or less
        // hides the badge.
        if (BadgeManager.getMessageBadgeNum() > 0) {
            this.mBadgeTv.setText(BadgeManager.getMessageBadgeNum() > 99 ? "99+" : Integer.toString(BadgeManager.getMessageBadgeNum()));
            this.mBadgeTv.setVisibility(View.VISIBLE);
            return;
        }
        this.mBadgeTv.setVisibility(View.GONE);
    }

    /**
     * Needs the views bound from the layout, so it must not run before the view exists. Passing
     * true shows the search layout and hides the title and divider; passing false does the reverse
     * and sets the title text.
     */
    public void setTitleBar(boolean isLogo, String title) {
        if (isLogo) {
            this.mTitleDivider.setVisibility(View.GONE);
            this.mActionBarContent.setBackgroundResource(R.drawable.A9);
            this.mSearchLayout.setVisibility(View.VISIBLE);
            this.mTitle.setVisibility(View.GONE);
            return;
        }
        this.mTitleDivider.setVisibility(View.VISIBLE);
        this.mActionBarContent.setBackgroundResource(R.drawable.action_bar_bg_2);
        this.mSearchLayout.setVisibility(View.GONE);
        this.mTitle.setVisibility(View.VISIBLE);
        this.mTitle.setText(title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not an ActivityCallback throws ClassCastException here, which is caught
        // so the fragment still attaches.
        try {
            this.mAction = (ActivityCallback) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setMessageBadge();
    }
}
