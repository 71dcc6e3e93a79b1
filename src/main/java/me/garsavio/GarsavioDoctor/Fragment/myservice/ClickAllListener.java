/*
 * Forwards each click on its view to the popup holder's onClickAll with the same view, so the
 * holder alone decides what selecting this option does.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class ClickAllListener implements View.OnClickListener {
    final HistoryServiceFragment$PopupContentViewHolder$$Processor processor;
    final HistoryServiceFragment.PopupContentViewHolder holder;

    /**
     * Both references are stored as given; onClick dereferences holder with no null check.
     */
    ClickAllListener(HistoryServiceFragment$PopupContentViewHolder$$Processor processor, HistoryServiceFragment.PopupContentViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onClickAll(view);
    }
}
