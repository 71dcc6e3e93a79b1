/*
 * Success listener for loading exchange info. It casts the result to CoinExchangeInfo and passes
 * it to the activity, like CoinExchangeCallback but without any toast. Failures use the base
 * listener's handling.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ExchangeInfoCallback extends NetworkOperationListener
{

    final CoinExchangeActivity activity;

    ExchangeInfoCallback(CoinExchangeActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        CoinExchangeInfo exchangeInfo = (CoinExchangeInfo)result.getData();
        activity.onExchangeInfoFethed(exchangeInfo);
    }
}
