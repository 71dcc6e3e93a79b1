/*
 * Callback that receives a list's new status together with a message string.
 */
package me.garsavio.base.fragment;

import me.garsavio.widget.widget.ListStatus;

public interface ListStatusChangeListener {
    public void onListStatusChange(ListStatus status, String msg);
}
