/*
 * Click handler that closes a FilterItemFragment's filter popup if it is showing and otherwise
 * does nothing.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;

final class FilterToggleClickListener implements View.OnClickListener {
    final FilterItemFragment fragment;

    FilterToggleClickListener(FilterItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if(this.fragment.mPopup.isShowing()) {
            this.fragment.mPopup.dismiss();
        }
    }
}
