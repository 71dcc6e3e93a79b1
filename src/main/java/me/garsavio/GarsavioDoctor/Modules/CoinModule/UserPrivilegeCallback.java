package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

/**
 * Loads the user-privilege screen; a null payload is treated exactly like a network failure.
 */
final class UserPrivilegeCallback
    implements NetworkOperation.OperationListener
{

    final UserPrivilegeActivity activity;

    UserPrivilegeCallback(UserPrivilegeActivity userprivilegeactivity)
    {
        activity = userprivilegeactivity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception)
    {
        activity.showToast(R.string.network_error);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult)
    {
        me.garsavio.GarsavioDoctor.Modules.CoinModule.UserPrivilegeActivity.UserInfo userinfo = (me.garsavio.GarsavioDoctor.Modules.CoinModule.UserPrivilegeActivity.UserInfo)operationresult.getData();
        // A successful response with no parsed data still shows the network error toast instead of
        // refreshing with nothing.
        if(userinfo == null)
        {
            // Passing null as the exception is fine here because operationExecutedFailed ignores
            // it.
            operationExecutedFailed(networkoperation, null);
            return;
        } else
        {
            activity.refreshView(userinfo);
            return;
        }
    }
}
