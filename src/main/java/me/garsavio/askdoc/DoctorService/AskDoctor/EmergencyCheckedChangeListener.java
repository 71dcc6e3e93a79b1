/*
 * Mirrors the emergency check box into the Emergency item stored as its tag, then posts the same
 * kind of check-changed event the doctor rows post. The tag must be a DoctorSelectData.Emergency,
 * or the cast fails.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.CompoundButton;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;

final class EmergencyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DocSelectAdapter.EmergencyViewHolder holder;

    EmergencyCheckedChangeListener(DocSelectAdapter.EmergencyViewHolder holder) {
        this.holder = holder;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((DoctorSelectData.Emergency) buttonView.getTag()).mSelected = isChecked;
        holder.mEventBus.post(new DocSelectAdapter.CheckChangedEvent(false, isChecked));
    }
}
