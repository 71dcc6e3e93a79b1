/*
 * Hosts the media tab. Its header has a title, a message icon with an unread badge and a user
 * icon, and it holds a child MediaMainFragment whose page other code can switch. The badge is
 * refreshed on every resume and whenever the badge broadcast arrives. The user icon opens the
 * community self page when the user is logged in, and the login action otherwise.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.message.MessageTypeListActivity;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.community.activity.CommunityUserCenterWapActivity;
import me.garsavio.media.main.MediaMainFragment;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "fragment_media_tab")
public class MediaTabFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "actionbar_title_tv")
    protected TextView mTitle;
    @ViewBinding(idStr = "actionbar_message_badge_tv")
    protected TextView mBadgeTv;

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE")
    protected void onMessageBadge(Context context, Intent intent) {
        updateMessageBadge();
    }

    /**
     * Looks up the child in the media_tab_fragment_main container; if it is missing or of another
     * type, the call does nothing.
     */
    public void switchChildFragmentTab(int tab) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.media_tab_fragment_main);
        if (fragment != null && fragment instanceof MediaMainFragment) {
            ((MediaMainFragment) fragment).switchPage(tab);
        }
    }

    /**
     * Badge rule: a count of 0 or less hides the badge, 1 to 99 shows the number, and above 99
     * shows 99+. For example, 7 shows "7" and 150 shows "99+".
     */
    private void updateMessageBadge() {
        if (mBadgeTv != null) {
            if (BadgeManager.getMessageBadgeNum() > 0) {
                mBadgeTv.setText(BadgeManager.getMessageBadgeNum() > 99 ? "99+" : Integer.toString(BadgeManager.getMessageBadgeNum()));
                mBadgeTv.setVisibility(View.VISIBLE);
            } else {
                mBadgeTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on resume, so the badge matches BadgeManager each time the fragment comes back,
        // not only when a broadcast arrives.
        updateMessageBadge();
    }

    @ClickResponder(idStr = "actionbar_message_iv")
    protected void onMessageCenterClick(View v) {
        NV.o(this, MessageTypeListActivity.class);
        // The event tags where the user came from, with from_type set to Science.
        EventLogger.getInstance(v.getContext()).addEvent("MsgCenterEntry", "from_type", "Science");
    }

    @ClickResponder(idStr = "media_main_iv_user")
    protected void onUserIconClick(View v) {
        if (UserAccount.getUser(getAppContext()).isLoggedIn()) {
            EventLogger.getInstance(getAppContext()).addEvent("TalkMyMainPage");
            // Passes three key and value pairs with the activity class: the self home page path
            // under z5, plus true for ARG_AUTO_SET_TITLE and IS_SHOW_CIRCLE_LOADING.
            NV.o(this, CommunityUserCenterWapActivity.class,
                    "ARG_AUTO_SET_TITLE", Boolean.TRUE,
                    "z5", "/community/wap/home/page/self/",
                    "IS_SHOW_CIRCLE_LOADING", Boolean.TRUE);
        } else {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        }
    }
}
