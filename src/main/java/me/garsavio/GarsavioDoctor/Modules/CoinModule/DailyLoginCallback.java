/*
 * Listener for the daily-login prize query made by DailyLoginRequest. A failed request is ignored.
 * On success, only a first-login response marks the helper and records the helper's status value
 * under the sp_daily_login preference key; otherwise nothing changes.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;

final class DailyLoginCallback
    implements NetworkOperation.OperationListener
{

    final FirstLoginHelper helper;

    DailyLoginCallback(FirstLoginHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception)
    {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        // The cast assumes the request prepared a DailyLoginStatus as its result object, as
        // DailyLoginRequest does.
        if(((me.garsavio.GarsavioDoctor.Modules.CoinModule.FirstLoginHelper.DailyLoginStatus)result.getData()).isFirstLogin)
        {
            helper.isFirstLogin = true;
            PreferenceUtils.set(GarsavioApp.getAppContext(), "sp_daily_login", helper.loginStatusValue);
        }
    }
}
