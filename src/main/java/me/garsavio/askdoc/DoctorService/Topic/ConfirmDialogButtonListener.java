/*
 * Confirm-button handler for TopicRepliesActivity. A logged-out user is sent to the login intent
 * action for a result, and a logged-in user goes straight to the activity's gotoPay.
 */
package me.garsavio.askdoc.DoctorService.Topic;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

final class ConfirmDialogButtonListener implements View.OnClickListener {
    final TopicRepliesActivity target;

    ConfirmDialogButtonListener(TopicRepliesActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) {
            // Request code 21 tags this login request. This branch does not call gotoPay itself.
            this.target.startActivityForResult(NV.buildIntent(this.target.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_LOGIN"), 21);
        } else {
            this.target.gotoPay();
        }
    }
}
