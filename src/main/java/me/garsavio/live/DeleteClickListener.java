/*
 * Popup-menu delete action: it deletes nothing itself but posts the message's tab id and message
 * id on the activity's event bus, then closes the menu.
 */
package me.garsavio.live;

import android.view.View;

import me.garsavio.widget.menu.ArrowPopupMenu;

final class DeleteClickListener implements View.OnClickListener {

    final LiveDetailActivity liveDetailActivity;

    final LiveEvents.MessageActionEvent messageItem;
    final ArrowPopupMenu popupMenu;

    DeleteClickListener(LiveDetailActivity mActivity, LiveEvents.MessageActionEvent messageItem, ArrowPopupMenu popupMenu) {
        this.liveDetailActivity = mActivity;
        this.messageItem = messageItem;
        this.popupMenu = popupMenu;

    }

    @Override
    public final void onClick(View view) {
        // Whoever handles TabMessageIdEvent for that tab performs the deletion.
        this.liveDetailActivity.mEventBus.post(new LiveEvents.TabMessageIdEvent(messageItem.mTabID, messageItem.mMessage.id));
        this.popupMenu.dismiss();
    }
}
