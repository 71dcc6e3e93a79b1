/*
 * Works on one row: the lookups take the row view passed in, not the holder, so each ViewHolder is
 * filled from its own row's children.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * Binds the row views of CoinExchangeListAdapter.ViewHolder by resource name; the adapter looks
 * it up by its own class.
 */
public class CoinExchangeListAdapter$$Processor<T extends CoinExchangeListAdapter.ViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(final T host, View view) {
        host.coinNumView = (TextView) getView(view, "coinexchange_tv_coin_num", host.coinNumView);
        host.doExchangeView = (TextView) getView(view, "coinexchange_btn_do_exchange", host.doExchangeView);
        // dotView is the only CheckBox here; if the layout's view of that name is another type,
        // the cast throws ClassCastException.
        host.dotView = (CheckBox) getView(view, "coinexchange_cb_dot", host.dotView);
        host.nameView = (TextView) getView(view, "coinexchange_tv_name", host.nameView);
        host.statusView = (TextView) getView(view, "coinexchange_tv_status", host.statusView);
    }
}
