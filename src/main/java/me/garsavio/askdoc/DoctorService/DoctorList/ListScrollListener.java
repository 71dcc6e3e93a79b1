/*
 * Calls the host activity's hideOrShowFilter with View.VISIBLE once the first visible row reaches
 * COPY_FILTER_POSITION_IN_LIST, and with View.INVISIBLE otherwise.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

    final DocListVolunteerGraphFragment fragment;

    ListScrollListener(DocListVolunteerGraphFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.fragment.getHostActivity() != null) {

            // For example, with a threshold of 2, first visible rows 0 and 1 hide the filter and
            // row 2 shows it; this check runs on every scroll callback.
            if (firstVisibleItem >= this.fragment.COPY_FILTER_POSITION_IN_LIST) {
                this.fragment.getHostActivity().hideOrShowFilter(View.VISIBLE);
            } else {
                this.fragment.getHostActivity().hideOrShowFilter(View.INVISIBLE);
            }
        }
    }
}
