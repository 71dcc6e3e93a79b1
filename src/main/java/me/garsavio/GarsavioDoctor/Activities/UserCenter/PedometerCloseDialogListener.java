/*
 * Confirmation handler for switching the pedometer off: button index 1 stops it through PedoUtil,
 * unchecks the activity's pedometer view and logs Close_Pedometer.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.DialogInterface;

import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class PedometerCloseDialogListener
        implements DialogInterface.OnClickListener {
    final SettingHelpActivity activity;
    final CYAlertDialogFragment fragment;

    PedometerCloseDialogListener(SettingHelpActivity helpActivity, CYAlertDialogFragment dialogFragment) {
        this.activity = helpActivity;
        this.fragment = dialogFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            PedoUtil.stopPedo();
            this.activity.mPedometerView.setChecked(false);
            EventLogger.getInstance(this.activity).addEvent("SettingHelpPage", new String[]{"click_position", "Close_Pedometer"});
        }
        // Dismissal sits outside the if, so the dialog fragment closes for every button, including
        // ones that leave the pedometer running.
        this.fragment.dismiss();
    }
}
