/*
 * Opens the sub-doctor home screen for a tapped list row. It passes the row's doctor id as "f4"
 * and the current filter's service type as "vertical_type".
 */
package me.garsavio.family.subdoc;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class SubDocItemClickListener implements AdapterView.OnItemClickListener {
    private final SubDocListFragment fragment;

    SubDocItemClickListener(SubDocListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the list has one header row before the items
        Object clickedItem = adapterView.getItemAtPosition(position - 1);
        // Any object that is not a SubDocItem, null included, is ignored without navigating.
        if (clickedItem instanceof SubDocItem) {
            SubDocItem subDocItem = (SubDocItem) clickedItem;
            NV.o(this.fragment.getActivity(), SubDocHomeActivity.class,
                    "f4", subDocItem.doctor.doctorId,
                    "vertical_type", this.fragment.mFilterInfo.personalService.serviceType);
        }
    }
}
