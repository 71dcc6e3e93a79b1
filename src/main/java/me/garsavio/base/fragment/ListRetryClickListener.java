/*
 * Click handler that calls loadingData(true) on the list holder's fragment for every click,
 * ignoring the clicked view.
 */
package me.garsavio.base.fragment;

import android.view.View;

final class ListRetryClickListener implements View.OnClickListener {
    final CYListFragment.ListHolder listFragmentHolder;

    ListRetryClickListener(CYListFragment.ListHolder holder) {
        this.listFragmentHolder = holder;
    }
    @Override
    public final void onClick(View view) {
        this.listFragmentHolder.fragment.loadingData(true);
    }
}
