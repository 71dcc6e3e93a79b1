/*
 * Delivers the user privilege info to UserPrivilegeActivity. The result is read as
 * UserPrivilegeActivity.UserInfo and passed to refreshView. A failed request and a null payload
 * both end in a network-error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class UserPrivilegeCallback
    implements NetworkOperation.OperationListener
{

    final UserPrivilegeActivity activity;

    UserPrivilegeCallback(UserPrivilegeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception)
    {
        activity.showToast(R.string.network_error);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        me.garsavio.GarsavioDoctor.Modules.CoinModule.UserPrivilegeActivity.UserInfo userInfo = (me.garsavio.GarsavioDoctor.Modules.CoinModule.UserPrivilegeActivity.UserInfo)result.getData();
        // Null data goes through the failure method with a null exception, so an empty reply and a
        // network error look the same to the user.
        if(userInfo == null)
        {
            operationExecutedFailed(op, null);
            return;
        } else
        {
            activity.refreshView(userInfo);
            return;
        }
    }
}
