/*
 * Keeps the doctor item stored as the check box's tag in step with the box and announces each
 * change on the event bus.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.CompoundButton;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;

final class DoctorCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DocSelectAdapter.DoctorViewHolder holder;

    DoctorCheckedChangeListener(DocSelectAdapter.DoctorViewHolder holder) {
        this.holder = holder;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((DoctorSelectData.Doctor) buttonView.getTag()).mSelected = isChecked;
        // The event's first argument is always false here; its second carries the new checked
        // state.
        holder.mEventBus.post(new DocSelectAdapter.CheckChangedEvent(false, isChecked));
    }
}
