/*
 * Handles taps on the see-doctor history list by reading the tapped row's SeeDoctorData from the
 * fragment's adapter and passing the AppointDetailActivity class name to NV.o, along with the
 * item's status under h0, its url under z5 and its id under z0.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class SeeDoctorItemClickListener
        implements AdapterView.OnItemClickListener {
    final SeeDoctorFragment fragment;

    SeeDoctorItemClickListener(SeeDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched by the row id cast to int, not by position, so the adapter's ids
        // must match its item indices.
        Object object = this.fragment.mAdapter.getItem((int) id);
        if (!(object instanceof SeeDoctorData)) {
            return;
        }
        object = (SeeDoctorData)object;
        NV.o(this.fragment.getActivity(), "me.garsavio.family.appoint.AppointDetailActivity", "h0", ((SeeDoctorData)object).status, "z5", ((SeeDoctorData)object).url, "z0", Long.toString(((SeeDoctorData)object).id));
    }
}
