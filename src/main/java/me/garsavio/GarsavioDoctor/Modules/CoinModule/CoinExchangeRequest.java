/*
 * GET request on the gold exchanges path. The JSON reply is filled into a fresh CoinExchangeInfo,
 * the same type that ExchangeRequest yields when it posts to this same path.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class CoinExchangeRequest extends GetOperation
{

    public CoinExchangeRequest(NetworkOperation.OperationListener listener)
    {
        super(listener);
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/gold/exchanges";
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new CoinExchangeInfo();
    }
}
