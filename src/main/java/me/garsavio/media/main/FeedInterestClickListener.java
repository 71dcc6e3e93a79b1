/*
 * Logs TalkAttentionInterest on each tap, then picks an action string by login state. For a
 * logged-in user it passes ACTION_OPEN_WEBVIEW with the community list path to NV.o. For a
 * logged-out user it passes ACTION_LOGIN alone.
 */
package me.garsavio.media.main;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.EventLogger;

final class FeedInterestClickListener implements View.OnClickListener {
    final FeedListFragment feedFragment;

    FeedInterestClickListener(FeedListFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(feedFragment.getAppContext()).addEvent("TalkAttentionInterest");

        if (UserAccount.getUser(feedFragment.getAppContext()).isLoggedIn()) {
            NV.o(feedFragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "ARG_AUTO_SET_TITLE", true, "z5", "/community/wap/all/list/");
        } else {
            NV.o(feedFragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        }
    }
}
