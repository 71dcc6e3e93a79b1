/*
 * Forwards a click on a detail item to the holder's shared child-view click listener, attaching
 * the clicked item to the view first.
 */
package me.garsavio.live.view;

import android.view.View;

import me.garsavio.live.model.LiveItem;

final class DetailItemClickListener implements View.OnClickListener {
    DetailItemClickListener(LiveDetailItemViewHolder holder, LiveItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // When the holder has no child listener, the click is dropped and the tag is left
        // unchanged.
        if (holder.mChildViewOnClickListener != null) {
            // Storing the item as the view's tag is how the shared listener learns which item was
            // clicked, since it receives only the view.
            v.setTag(item);
            holder.mChildViewOnClickListener.onClick(v);
        }
    }

    final LiveDetailItemViewHolder holder;
    final LiveItem item;
}
