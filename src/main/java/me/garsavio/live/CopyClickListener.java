/*
 * Popup-menu action that copies a message's text to the system clipboard, closes the menu and
 * shows a success toast from LiveDetailActivity.
 */
package me.garsavio.live;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import me.garsavio.live.model.LiveMessage;
import me.garsavio.widget.menu.ArrowPopupMenu;

final class CopyClickListener implements View.OnClickListener {

    final LiveEvents.MessageActionEvent messageItem;
    final ArrowPopupMenu popupMenu;

    final LiveDetailActivity liveDetailActivity;

    CopyClickListener(LiveDetailActivity mActivity, LiveEvents.MessageActionEvent messageItem, ArrowPopupMenu popupMenu) {
        this.liveDetailActivity = mActivity;
        this.messageItem = messageItem;
        this.popupMenu = popupMenu;

    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) this.liveDetailActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The message is cast to TextMessage, so this action must only be offered for text
        // messages or the cast throws.
        clipboard.setText(((LiveMessage.TextMessage) messageItem.mMessage).text);
        this.popupMenu.dismiss();
        // The toast comes after dismissing the menu.
        this.liveDetailActivity.showToast(AppResources.StringIds.general_copy_success);
    }
}
