package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

/**
 * Handles the initial exchange list load; the parsed CoinExchangeInfo goes straight to the
 * activity, which receives it unchecked and possibly null.
 */
final class ExchangeInfoCallback extends NetworkOperationListener
{

    final CoinExchangeActivity activity;

    ExchangeInfoCallback(CoinExchangeActivity coinexchangeactivity, Context context)
    {
        super(context);
        activity = coinexchangeactivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult)
    {
        CoinExchangeInfo coinexchangeinfo = (CoinExchangeInfo)operationresult.getData();
        activity.onExchangeInfoFethed(coinexchangeinfo);
    }
}
