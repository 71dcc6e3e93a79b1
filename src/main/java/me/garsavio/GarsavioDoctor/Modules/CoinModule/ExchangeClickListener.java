/*
 * Click handler bound to one CoinExchange row. It hands that specific exchange to the adapter's
 * onExchangeClicked, so each row needs its own instance.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;

final class ExchangeClickListener
    implements android.view.View.OnClickListener
{

    final CoinExchangeListAdapter adapter;
    final CoinExchange exchange;

    ExchangeClickListener(CoinExchangeListAdapter adapter, CoinExchange exchange)
    {
        this.adapter = adapter;
        this.exchange = exchange;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.onExchangeClicked(exchange);
    }
}
