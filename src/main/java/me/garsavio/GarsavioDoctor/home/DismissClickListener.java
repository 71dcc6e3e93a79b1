/*
 * Dismisses the vertical-entry dialog fragment whenever the view carrying this listener is
 * clicked.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final VerticalEntryDialogFragment fragment;

    DismissClickListener(VerticalEntryDialogFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
