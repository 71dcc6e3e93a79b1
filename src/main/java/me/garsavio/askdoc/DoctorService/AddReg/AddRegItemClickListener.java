/*
 * Handles taps on AddRegListFragment's list by clearing the tapped item's badge and refreshing the
 * adapter. It then chooses the next screen from the item's status.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import me.garsavio.G7Annotation.Navigator.NV;

final class AddRegItemClickListener implements AdapterView.OnItemClickListener {
    final AddRegListFragment fragment;

    AddRegItemClickListener(AddRegListFragment addRegListFragment) {
        this.fragment = addRegListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListView listView = (ListView) adapterView;
        // Subtracts the header row count before the lookup; with one header, a tap at position 3
        // looks up position 2.
        AddRegDetail item = (AddRegDetail) listView.getItemAtPosition(position - listView.getHeaderViewsCount());
        item.hasBadge = false;
        this.fragment.mAdapter.notifyDataSetChanged();
        // Status "i" passes the pay activity class with the doctor's id, avatar and name; any
        // other status passes only the id with the status activity.
        if ("i".equals(item.status)) {
            NV.o(this.fragment.getActivity(), AddRegPayActivity.class, "add_reg_id", item.id, "f4", item.doctor.mDoctorId, "g8", item.doctor.mAvatar, "f5", item.doctor.mDoctorName);
        } else {
            NV.o(this.fragment.getActivity(), AddRegStatusActivity.class, "add_reg_id", item.id);
        }
    }
}
