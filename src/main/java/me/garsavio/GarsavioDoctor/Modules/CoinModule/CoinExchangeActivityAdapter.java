/*
 * Gives the inherited coin exchange list adapter a link to its activity, so clicking an exchange
 * item calls the activity's doExchange with that item.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;

import java.util.ArrayList;

/* Activity Adapter */
final class CoinExchangeActivityAdapter extends CoinExchangeListAdapter {
    final CoinExchangeActivity activity;

    CoinExchangeActivityAdapter(CoinExchangeActivity activity, Context context, ArrayList data) {
        super(context, data);
        this.activity = activity;
    }

    @Override
    protected final void onExchangeClicked(CoinExchange coinExchange) {
        activity.doExchange(coinExchange);
    }
}
