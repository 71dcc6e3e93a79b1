/*
 * Handles a TempEvent response. On success, it sets the caller-supplied showKey preference to true
 * and shows an AlertDialog with the event's title and content, whose two buttons are handled by
 * RegisterDialogClickListener. If the event reports no success, it sets failKey to true instead. A
 * failed network operation sets neither key.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.GarsavioDoctor.Modules.Temp.TempEvent;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.dialog.AlertDialog;

final class TempEventCallback implements NetworkOperation.OperationListener {
    final String failKey;
    final String showKey;
    final MainActivity activity;

    TempEventCallback(MainActivity activity, String showKey, String failKey) {
        this.activity = activity;
        this.showKey = showKey;
        this.failKey = failKey;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        TempEvent data = (TempEvent) result.getData();
        if (data.success) {
            // The flag is written before the dialog is built, so it is saved even if showing the
            // dialog goes wrong.
            PreferenceUtils.set(this.activity, this.showKey, true);
            new AlertDialog(this.activity).setTitle(data.title).setMessage(data.content).setButtons("注册领取会员", "以后再说").setOnButtonClickListener(new RegisterDialogClickListener(this)).show();
            return;
        }
        PreferenceUtils.set(this.activity, this.failKey, true);
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }
}
