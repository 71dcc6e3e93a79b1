/*
 * Handles a successful coin exchange. The response is read as the refreshed CoinExchangeInfo and
 * handed to the activity to redraw. A toast then names the item just exchanged. Failures fall
 * through to NetworkOperationListener's own handling, which this class does not override.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CoinExchangeCallback extends NetworkOperationListener
{

    final CoinExchangeActivity activity;
    /**
     * The item the user chose, kept so its name can fill the success message.
     */
    final CoinExchange exchange;

    CoinExchangeCallback(CoinExchangeActivity activity, Context context, CoinExchange exchange)
    {
        super(context);
        this.activity = activity;
        this.exchange = exchange;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        CoinExchangeInfo exchangeInfo = (CoinExchangeInfo)result.getData();
        activity.onExchangeInfoFethed(exchangeInfo);
        activity.showToast(activity.getString(R.string.coinexchange_exchange_success, new Object[] {
            exchange.name
        }));
    }
}
