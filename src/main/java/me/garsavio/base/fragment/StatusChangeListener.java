/*
 * Status listener that calls the QABaseListFragment's updateView only when the status equals
 * STATE_IDLE; other states and the message are ignored.
 */
package me.garsavio.base.fragment;

import me.garsavio.widget.widget.ListStatus;

final class StatusChangeListener implements ListStatusChangeListener {
    final QABaseListFragment listFragment;

    StatusChangeListener(QABaseListFragment fragment) {
        this.listFragment = fragment;
    }
    @Override
    public final void onListStatusChange(ListStatus listStatus, String errMsg) {
        if (ListStatus.STATE_IDLE.equals(listStatus)) {
            this.listFragment.updateView();
        }
    }
}
