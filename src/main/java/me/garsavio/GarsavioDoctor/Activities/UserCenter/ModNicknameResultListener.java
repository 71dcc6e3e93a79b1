/*
 * Handles the result of the nickname change request for ModCommentNicknameActivity, closing the
 * progress dialog tagged sub in both outcomes and re-enabling the save button so the user can
 * retry.
 */
package me.garsavio.GarsavioDoctor.Activities.UserCenter;

import android.app.Activity;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.datamanager.CommentNicknameManager;
import me.garsavio.model.network.NetworkOperation;

final class ModNicknameResultListener
        implements NetworkOperation.OperationListener {
    final ModCommentNicknameActivity activity;

    ModNicknameResultListener(ModCommentNicknameActivity nicknameActivity) {
        this.activity = nicknameActivity;
    }

    /**
     * A null exception falls back to the generic network error string; otherwise the exception's
     * toString text is shown as it is.
     */
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.mSave.setEnabled(true);
        this.activity.dismissDialog("sub");

        if (exception == null) {
            this.activity.showToast(R.string.default_network_error);
            return;
        }
        this.activity.showToast(exception.toString());
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.activity.dismissDialog("sub");

        // The cast assumes the operation's data is a ModNickRequestResult; any other type throws
        // ClassCastException here.
        ModCommentNicknameActivity.ModNickRequestResult requestResult = (ModCommentNicknameActivity.ModNickRequestResult) result.getData();
        // On success, stores the new nickname locally, returns RESULT_OK and closes the screen.
        // Otherwise shows the server message.
        if (requestResult.mSucc) {
            CommentNicknameManager.getInstance().setLocalData(requestResult.mNickname);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            this.activity.showToast(requestResult.mMsg);
        }
        // Runs even after finish, so the button is enabled again on both success and server
        // rejection.
        this.activity.mSave.setEnabled(true);
    }
}
