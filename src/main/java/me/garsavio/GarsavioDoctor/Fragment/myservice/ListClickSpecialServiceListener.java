/*
 * Forwards a click on its view to the list popup holder's onClickSpecailService with the same
 * view, so the holder handles the special service option.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class ListClickSpecialServiceListener implements View.OnClickListener {
    final HistoryServiceListFragment$PopupContentViewHolder$$Processor processor;
    final HistoryServiceListFragment.PopupContentViewHolder holder;

    /**
     * The holder must be non-null by click time, since onClick dereferences it without a check.
     */
    ListClickSpecialServiceListener(HistoryServiceListFragment$PopupContentViewHolder$$Processor processor, HistoryServiceListFragment.PopupContentViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onClickSpecailService(view);
    }
}
