/*
 * Completes a nickname change after the server accepts it; failure handling is left to
 * NetworkOperationListener.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.app.Activity;
import android.content.Context;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

/**
 * On success, saves the new name locally, reports RESULT_OK and closes the screen.
 */
final class ModifyNameCallback extends NetworkOperationListener
{

    final ModifyNickNameActivity activity;
    /**
     * The name submitted to the server; this class writes it to the account only in the success
     * path.
     */
    final String name;

    ModifyNameCallback(ModifyNickNameActivity activity, Context context, String newName)
    {
        super(context);
        this.activity = activity;
        name = newName;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        UserAccount.getUser(activity.getApplicationContext()).setDisplayName(name);
        // Setting RESULT_OK before finish lets the calling screen know that the name changed.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
