package me.garsavio.base.fragment;

import java.util.List;

/**
 * Applies a result that was held back during scrolling, using the load-more flag of the callback
 * that produced it.
 */
final class RefreshListRunnable implements Runnable {
    final PendingResult holder;
    RefreshListRunnable(PendingResult h) {
        super();
        holder = h;
    }
    @Override
    public final void run() {
        holder.callback.fragment.refreshListView(holder.callback
                .isLoadingMore(), (List<?>) holder.result
                .getData());
    }
}
