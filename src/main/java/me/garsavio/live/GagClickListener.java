package me.garsavio.live;

import android.view.View;

import me.garsavio.widget.menu.ArrowPopupMenu;

/**
 * Popup-menu action that gags the sender of the chosen message through LiveDetailActivity.doGag
 * and then closes the menu.
 */
final class GagClickListener implements View.OnClickListener {

    final LiveEvents.MessageActionEvent messageItem;
    final ArrowPopupMenu popupMenu;

    final LiveDetailActivity liveDetailActivity;

    GagClickListener(LiveDetailActivity mActivity, LiveEvents.MessageActionEvent messageItem, ArrowPopupMenu popupMenu) {
        this.liveDetailActivity = mActivity;
        this.messageItem = messageItem;
        this.popupMenu = popupMenu;

    }

    @Override
    public final void onClick(View view) {
        // The sender's id is taken from the message's sender info, so that info must be present.
        this.liveDetailActivity.doGag(this.messageItem.mMessage.senderInfo.mID);
        this.popupMenu.dismiss();
    }
}
