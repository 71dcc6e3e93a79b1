/*
 * Opens one link from a shared list: each listener holds the list and a fixed index, and a click
 * passes the string at that index to the fragment's web view.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.view.View;

import java.util.ArrayList;

final class HospitalLinkClickListener implements View.OnClickListener {
    final ArrayList links;
    final int index;
    final FindHospitalListFragment fragment;

    HospitalLinkClickListener(FindHospitalListFragment f, ArrayList lk, int i){
        fragment = f;
        links = lk;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        // The list is read at click time, so it must hold a String at this index then.
        fragment.gotoWebView((String) links.get(index));
    }

}
