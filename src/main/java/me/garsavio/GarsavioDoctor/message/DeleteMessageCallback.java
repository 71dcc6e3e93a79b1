/*
 * Confirm handler for deleting a single message. It logs the click, asks the fragment's data
 * manager to delete the message by id, and reports the result to the user with a toast. Cancel
 * does nothing.
 */
package me.garsavio.GarsavioDoctor.message;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.utils.EventLogger;

final class DeleteMessageCallback implements DeleteConfirmCallback {
    final MessageListFragment fragment;
    final MessageInfo info;

    DeleteMessageCallback(MessageListFragment fragment, MessageInfo messageInfo) {
        this.fragment = fragment;
        this.info = messageInfo;
    }

    @Override
    public final void onConfirmButton() {
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("DelSingleMsgClick");
        // The id is passed as a string, and a returned count above zero counts as success. The
        // list is refreshed before the success toast so the deleted row disappears. A count of
        // zero or less only shows the failure toast.
        if (this.fragment.mMessageDataManager.deleteOneMessage(String.valueOf(this.info.id)) > 0) {
            this.fragment.refresh();
            this.fragment.showToast(R.string.delete_message_succeded);
            return;
        }
        this.fragment.showToast(R.string.delete_message_failed);
    }

    @Override
    public final void onCancelButton() {
    }
}
