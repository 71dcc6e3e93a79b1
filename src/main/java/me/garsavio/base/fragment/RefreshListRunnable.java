/*
 * Hands a held network result to the callback's fragment through refreshListView, passing whether
 * that request was loading more pages.
 */
package me.garsavio.base.fragment;

import java.util.List;

final class RefreshListRunnable implements Runnable {
    final PendingResult holder;
    RefreshListRunnable(PendingResult h) {
        super();
        holder = h;
    }
    @Override
    public final void run() {
        holder.fragmentHolder.fragment.refreshListView(holder.fragmentHolder
                .isLoadingMore(), (List<?>) holder.request
                .getData());
    }
}
