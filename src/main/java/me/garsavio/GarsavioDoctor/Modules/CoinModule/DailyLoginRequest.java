/*
 * GET request for the everyday-login prize info. The reply is parsed into a new
 * FirstLoginHelper.DailyLoginStatus, which DailyLoginCallback then reads for its first-login flag.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

final class DailyLoginRequest extends GetOperation
{

    /**
     * Reference to the owning FirstLoginHelper; the listener, not this field, receives the parsed
     * result.
     */
    final FirstLoginHelper helper;

    DailyLoginRequest(FirstLoginHelper helper, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.helper = helper;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/gold/get_everyday_login_prize_info/";
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new me.garsavio.GarsavioDoctor.Modules.CoinModule.FirstLoginHelper.DailyLoginStatus();
    }
}
