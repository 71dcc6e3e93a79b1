/*
 * Handles clicks on the empty view of a ListStatusHelper built from a parent View, calling the
 * retry listener only while the helper is in the error state.
 */
package me.garsavio.base.view;

import android.view.View;

import me.garsavio.widget.widget.ListStatus;

final class ViewRetryClickListener implements View.OnClickListener {

    final ListStatusHelper helper;

    ViewRetryClickListener(ListStatusHelper h) {
        helper = h;
    }

    public final void onClick(View v) {
        if ((helper.status == ListStatus.STATE_ERROR) && (helper.listener != null)) {
            helper.listener.retryLoadingList();
        }
    }

}
