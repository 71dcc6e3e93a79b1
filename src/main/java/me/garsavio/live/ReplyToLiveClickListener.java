package me.garsavio.live;

import android.view.View;

import me.garsavio.widget.menu.ArrowPopupMenu;

/**
 * Popup-menu action that makes the chosen message the activity's reply target, switches to the
 * live tab and closes the menu.
 */
final class ReplyToLiveClickListener implements View.OnClickListener {

    final LiveDetailActivity liveDetailActivity;

    final LiveEvents.MessageActionEvent messageItem;
    final ArrowPopupMenu popupMenu;

    ReplyToLiveClickListener(LiveDetailActivity activity, LiveEvents.MessageActionEvent messageActionEvent, ArrowPopupMenu popupMenu) {
        this.liveDetailActivity = activity;
        this.messageItem = messageActionEvent;
        this.popupMenu = popupMenu;
    }


    @Override
    public final void onClick(View v) {
        // The reply target is stored before the tab switch.
        this.liveDetailActivity.mReplyToMsg = this.messageItem.mMessage;
        // The tab is found by its id string rather than a fixed index.
        this.liveDetailActivity.setCurrentTab(liveDetailActivity.getTabIndexById("TAB_ID_LIVE"));
        this.popupMenu.dismiss();
    }
}
