/*
 * Hands the ActivityProcessor base two things for CoinExchangeActivity: a layout id found by
 * resource name, and the list and total-coin view fields, each filled from a view found by its id
 * name.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds CoinExchangeActivity views; the layout is looked up by name at runtime.
 */
public class CoinExchangeActivity$$Processor<T extends CoinExchangeActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when the package has no layout of that name.
        return target.getResources().getIdentifier("activity_coin_exchange", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T host) {
        host.exchangesListView = (ListView) getView(host, "coinexchange_lv_gifts", host.exchangesListView);
        host.totalCoinView = (TextView) getView(host, "coinexchange_tv_total_coin", host.totalCoinView);
    }
}
