/*
 * Popup-menu reply action that requires login and then routes the chosen message as a reply
 * target, either by switching to the group-chat tab or by posting an event to the message's own
 * tab.
 */
package me.garsavio.live;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.model.account.UserAccount;
import me.garsavio.widget.menu.ArrowPopupMenu;

final class ReplyClickListener implements View.OnClickListener {

    final LiveEvents.MessageActionEvent messageItem;
    final ArrowPopupMenu popupMenu;

    final LiveDetailActivity liveDetailActivity;

    ReplyClickListener(LiveDetailActivity mActivity, ArrowPopupMenu arrowPopupMenu, LiveEvents.MessageActionEvent messageItem) {
        this.liveDetailActivity = mActivity;
        this.popupMenu = arrowPopupMenu;
        this.messageItem = messageItem;

    }

    @Override
    public final void onClick(View view) {
        // The menu is closed first, whichever branch runs.
        popupMenu.dismiss();
        UserAccount user = UserAccount.getUser(this.liveDetailActivity.getApplicationContext());
        if (!user.isLoggedIn()) {
            // A logged-out user is sent to the login screen and no reply target is set.
            NV.o((this.liveDetailActivity), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else if (LiveUserInfo.Role.normal.equals(messageItem.mMyRole) && this.liveDetailActivity.getTabHost().getCurrentTab() != liveDetailActivity.getTabIndexById("TAB_ID_GROUP_CHAT")) {
            // The message is stored on the activity before the tab switch.
            liveDetailActivity.mReplyToMsg = messageItem.mMessage;
            this.liveDetailActivity.setCurrentTab(liveDetailActivity.getTabIndexById("TAB_ID_GROUP_CHAT"));
        } else {
            // The event carries the tab id where the message was chosen, so that tab's input takes
            // the reply.
            this.liveDetailActivity.mEventBus.post(new LiveEvents.TabReplyTargetEvent(messageItem.mTabID, messageItem.mMessage));
        }
    }
}
