/*
 * Forwards a click on its view to the list popup holder's onClickPD with the same view, so the
 * holder decides what that option does.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class ListClickPDListener implements View.OnClickListener {
    final HistoryServiceListFragment$PopupContentViewHolder$$Processor processor;
    final HistoryServiceListFragment.PopupContentViewHolder holder;

    /**
     * The holder must be non-null before any click, since onClick calls it without a check.
     */
    ListClickPDListener(HistoryServiceListFragment$PopupContentViewHolder$$Processor processor, HistoryServiceListFragment.PopupContentViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onClickPD(view);
    }
}
