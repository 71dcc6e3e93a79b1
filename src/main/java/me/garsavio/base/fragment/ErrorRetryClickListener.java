/*
 * Retry click handler that first switches the remote list fragment to its loading state, then asks
 * its request listener for a refresh.
 */
package me.garsavio.base.fragment;

import android.view.View;

import me.garsavio.widget.widget.ListStatus;

final class ErrorRetryClickListener implements View.OnClickListener {
    final RemoteDataList2Fragment fragment;

    ErrorRetryClickListener(RemoteDataList2Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        this.fragment.setListStatus(ListStatus.STATE_LOADING);
        this.fragment.mOnRequestDataListener.onRequestRefresh();
    }
}
