/*
 * Handles a filter tap by asking the fragment to adjust its footer height, scroll the filter to
 * the top, and then run the real filter click.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    final DocListVolunteerGraphFragment fragment;

    FilterClickListener(DocListVolunteerGraphFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.adjustFooterHeight();
        this.fragment.scrollFilterTop();
        this.fragment.invokeRealFilterClick(view);
    }
}
