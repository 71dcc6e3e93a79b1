/*
 * Handles a tap on a personal doctor history row. It clears the card's badge, then hands the card
 * to the fragment to act on.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.view.View;
import android.widget.AdapterView;

final class PersonalDocHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalDocHistoryFragment fragment;

    PersonalDocHistoryItemClickListener(PersonalDocHistoryFragment personalDocHistoryFragment) {
        this.fragment = personalDocHistoryFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A negative id means the row has no adapter item, such as a header, so the tap is
        // ignored.
        if (id < 0) {
            return;
        }
        ServiceCardData serviceCardData = (ServiceCardData) this.fragment.mAdapter.getItem((int) id);
        // The adapter refresh runs before the fragment call, so the cleared badge is already
        // reflected in the list.
        if (serviceCardData.badge) {
            serviceCardData.badge = false;
            this.fragment.mAdapter.notifyDataSetChanged();
        }
        this.fragment.doActionByPersoanlStatus(serviceCardData);
    }
}
