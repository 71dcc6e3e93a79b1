/*
 * Click handler that asks the history list fragment to show its type selection window; the clicked
 * view itself is ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

final class ShowTypeSelectListener implements View.OnClickListener {
    final HistoryServiceListFragment fragment;

    ShowTypeSelectListener(HistoryServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showTypeSelectedWindow();
    }
}
