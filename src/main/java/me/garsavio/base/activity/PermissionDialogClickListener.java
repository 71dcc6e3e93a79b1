/*
 * Button handler for the dialog that ShowPermissionDialogTask builds. It reads activity and
 * finishOnCancel from that task.
 */
package me.garsavio.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    final CYAlertDialogFragment dialogFragment;

    final ShowPermissionDialogTask task;

    PermissionDialogClickListener(ShowPermissionDialogTask task, CYAlertDialogFragment dialog) {
        this.task = task;
        this.dialogFragment = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only button index 1 opens the system application settings screen.
        if(which == 1) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            task.activity.startActivity(intent);
        }
        // When finishOnCancel is true the dialog is only dismissed. When it is false the whole app
        // exits through exitApp, even after a settings screen has been started.
        if(task.finishOnCancel) {
            dialogFragment.dismiss();
        } else {
            GarsavioApp.getInstance().exitApp();
        }
    }
}
