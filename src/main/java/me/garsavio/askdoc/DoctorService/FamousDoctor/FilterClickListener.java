/*
 * Click handler that opens a FilterItemFragment's popup and marks its filter name view checked. It
 * installs a new FilterDismissListener on each click, so closing the popup unchecks the view
 * again.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    final FilterItemFragment fragment;

    FilterClickListener(FilterItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.showPopup(view);
        this.fragment.mFilterNameView.setChecked(true);
        this.fragment.mPopup.setOnDismissListener(new FilterDismissListener(this));
    }
}
