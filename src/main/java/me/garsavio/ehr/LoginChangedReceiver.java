/*
 * Handles the local "login_changed" broadcast registered by the EHRDataManager constructor. It
 * calls EhrDatabase.createInstance, then sends the ehr_database_login or ehr_database_logout
 * broadcast. The choice depends on the account's login state at receipt, not on the incoming
 * intent.
 */
package me.garsavio.ehr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

final class LoginChangedReceiver extends BroadcastReceiver {
    final EHRDataManager manager;

    LoginChangedReceiver(EHRDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EhrDatabase.createInstance();
        String action;
        if (UserAccount.getUser(context.getApplicationContext())
                .isLoggedIn()) {
            action = "me.garsavio.ehr_database_login";
        } else {
            action = "me.garsavio.ehr_database_logout";
        }

        LocalBroadcastManager.getInstance(GarsavioApp.getAppContext()).sendBroadcast(new Intent(action));
    }
}
