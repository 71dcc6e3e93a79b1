/*
 * POST request that performs an exchange. It sends the chosen exchange id to the same path that
 * CoinExchangeRequest reads with GET, and parses the reply into CoinExchangeInfo.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ExchangeRequest extends PostOperation
{

    private String id;

    public ExchangeRequest(String exchangeId, NetworkOperation.OperationListener listener)
    {
        super(listener);
        id = exchangeId;
    }

    @Override
    public final String buildUrlQuery()
    {
        return "/api/gold/exchanges";
    }

    @Override
    protected final String[] getPostData()
    {
        // Post data is a flat key, value array; here it holds the single pair id and the exchange
        // id given to the constructor.
        return (new String[] {
            "id", id
        });
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new CoinExchangeInfo();
    }
}
