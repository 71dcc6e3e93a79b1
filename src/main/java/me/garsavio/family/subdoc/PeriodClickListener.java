/*
 * Handles the pick of a period in the sort popup. It closes the popup and, if a change listener is
 * set, reports a display label and the price sort key for that period.
 */
package me.garsavio.family.subdoc;

import android.view.View;

final class PeriodClickListener implements View.OnClickListener {
    final PeriodAdapter adapter;
    final String period;

    PeriodClickListener(PeriodAdapter adapter, String period) {
        this.adapter = adapter;
        this.period = period;
    }

    public final void onClick(View view) {
        this.adapter.parent.dismiss();
        if (this.adapter.parent.mChangeListener != null) {
            Object[] formatArgs = new Object[1];
            formatArgs[0] = this.period;
            // The label puts the period into the price sort text. getSortType then maps the price
            // sort name with, for example, the first period entry to week_price.
            String sort = String.format("按%s价格排序", formatArgs);
            String sortType = SortWindow.getSortType(this.adapter.parent.mTypeName, this.period);
            this.adapter.parent.mChangeListener.onSortChange(sort, sortType);
        }
    }
}
