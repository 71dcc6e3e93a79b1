/*
 * Forwards a click on its view to the popup holder's onClickVideo with the same view, leaving the
 * video option's handling to the holder.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class ClickVideoListener implements View.OnClickListener {
    final HistoryServiceFragment$PopupContentViewHolder$$Processor processor;
    final HistoryServiceFragment.PopupContentViewHolder holder;

    /**
     * Both references are stored as given; onClick needs a non-null holder before the first click.
     */
    ClickVideoListener(HistoryServiceFragment$PopupContentViewHolder$$Processor processor, HistoryServiceFragment.PopupContentViewHolder holder) {
        this.processor = processor;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onClickVideo(view);
    }
}
