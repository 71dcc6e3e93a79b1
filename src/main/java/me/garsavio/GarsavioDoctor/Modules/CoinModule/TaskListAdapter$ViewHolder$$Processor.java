/*
 * Fills a TaskListAdapter.ViewHolder's four fields by looking up their string ids inside one
 * inflated row view. The ids match the holder's @ViewBinding values.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class TaskListAdapter$ViewHolder$$Processor<T extends TaskListAdapter.ViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(final T host, View view) {
        // Each cast fails with ClassCastException if the row layout uses the id for another view
        // type.
        host.nameView = (TextView) getView(view, "todaytask_tv_name", host.nameView);
        host.coinNumView = (TextView) getView(view, "todaytask_tv_coin_num", host.coinNumView);
        host.finishedView = (ImageView) getView(view, "todaytask_iv_finished", host.finishedView);
        host.gotoView = (TextView) getView(view, "todaytask_tv_goto", host.gotoView);
    }
}
