/*
 * Runnable that shows a permission explanation dialog with a confirm and a cancel button. The
 * dialog's message is the tip for the first requested permission. PermissionDialogClickListener
 * handles its buttons, reading activity and finishOnCancel from this task.
 */
package me.garsavio.base.activity;

import me.garsavio.base.AppResources;
import me.garsavio.cyutil.os.PermissionUtils;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ShowPermissionDialogTask implements Runnable {

    final boolean finishOnCancel;

    final CYBaseActivity activity;

    final String[] permissions;

    ShowPermissionDialogTask(CYBaseActivity activity, String[] permissions, boolean finishOnCancel) {
        this.activity = activity;
        this.permissions = permissions;
        this.finishOnCancel = finishOnCancel;
    }

    @Override
    public final void run() {
        CYAlertDialogFragment dialog = new CYAlertDialogFragment();
        // Only permissions[0] is used, so an empty array throws ArrayIndexOutOfBoundsException.
        // Cancelling is turned off so the dialog is left only through its buttons.
        dialog.setTitle(activity.getString(AppResources.StringRes.permission_dialog_title))
                .setMessage(PermissionUtils.getPermissionTip(GarsavioApp.getAppContext(), permissions[0]))
                .setButtons(activity.getString(AppResources.StringRes.permission_dialog_confirm),
                        activity.getString(AppResources.StringRes.cancel))
                .setOnButtonClickListener(new PermissionDialogClickListener(this, dialog))
                .setCanCancel(false)
                .setCancelable(false);

        activity.showDialog(dialog, "permission_dialog");
    }
}
