/*
 * On a long press in the current-service list, finds the pressed card and asks the fragment to
 * delete it, unless the card is one of three doctor-service types.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;

final class CurrentServiceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CurrentServiceFragment fragment;

    CurrentServiceItemLongClickListener(CurrentServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The lookup index is the adapter-view position minus one, so a press at position 3 reads
        // item 2.
        Object item = this.fragment.getListView().getItemAtPosition(position - 1);
        if (item != null && item instanceof ServiceCardData) {
            ServiceCardData data = (ServiceCardData) item;
            // Cards of type family_doctor, personal_doctor or family_doctor_trial are never passed
            // to deleteCard.
            if (!"family_doctor".equals(data.type) && !"personal_doctor".equals(data.type) && !"family_doctor_trial".equals(data.type)) {
                this.fragment.deleteCard(data);
            }
        }

        // Returns true in every case, so the press counts as handled even when nothing is deleted.
        return true;
    }
}
