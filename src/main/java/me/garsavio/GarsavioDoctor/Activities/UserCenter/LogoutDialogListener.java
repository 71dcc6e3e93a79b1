/*
 * Carries out logout from a dialog: for button index 1 it logs the account out, cancels
 * CommonShowHelper, broadcasts login_out locally, shows a toast, clears the profile, records
 * Determine_Exit and finally leaves the screen.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.utils.CommonShowHelper;
import me.garsavio.model.utils.EventLogger;

final class LogoutDialogListener
        implements DialogInterface.OnClickListener {
    final SettingHelpActivity activity;

    LogoutDialogListener(SettingHelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            UserAccount.getUser(this.activity.getApplicationContext()).logout();
            CommonShowHelper.cancel();
            // The broadcast goes through LocalBroadcastManager, so only receivers registered
            // inside this app process hear that the user logged out.
            LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent("login_out"));
            this.activity.showToast(R.string.garsavio_account_login_out);
            SettingHelpActivity.cleanProfile();
            EventLogger.getInstance(this.activity).addEvent("SettingHelpPage", new String[]{"click_position", "Determine_Exit"});
            this.activity.onBackPressed();
        }
    }
}
